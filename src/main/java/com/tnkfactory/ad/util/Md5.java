/*
 * Computes an MD5 digest incrementally. Each update feeds bytes into a running State, which
 * buffers the partial 64-byte block and runs transform on every completed block after bytesToWords
 * packs it into words. digest copies the running state into tempState, then pads the copy and
 * appends the bit length, so callers can keep updating afterwards. The padded result stays cached
 * until the next update or reset. Every block goes through one shared words array and two State
 * objects per instance, so calls from several threads on one instance would interleave on them.
 */
package com.tnkfactory.ad.util;

/**
 * MD5 message digest.
 */
public class Md5 {

    /**
     * Source of the trailer bytes appended in digest. Its 64 bytes cover the largest padLen, which
     * is 64 when 56 bytes of the last block are already filled.
     */
    private static final byte[] PADDING = new byte[]{-128, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Running hash: four chaining words, the total bit count and the bytes of the current
     * incomplete block.
     */
    private State state = new State();
    /**
     * Scratch copy padded by digest; its finalized flag caches the result until the next update or
     * reset.
     */
    private State tempState = new State();
    /**
     * Scratch for one 16-word block, overwritten by every bytesToWords call.
     */
    private int[] words = new int[16];

    public Md5() {
        this.reset();
    }

    /**
     * Each round helper adds a mixing function of b, c and d, plus message word k and constant t,
     * to a. It then rotates the 32-bit sum left by s and adds b. The shift pair is a rotation
     * because >>> 32 - s brings back the bits that << s pushed out; with s = 7 the top 7 bits move
     * to the bottom.
     */
    private static int roundF(int a, int b, int c, int d, int k, int s, int t) {
        int sum = a + ((c & b | d & ~b) + k + t);
        return (sum << s | sum >>> 32 - s) + b;
    }

    /**
     * The mixing function takes bits of b where d is set and bits of c elsewhere.
     */
    private static int roundG(int a, int b, int c, int d, int k, int s, int t) {
        int sum = a + ((c & ~d | b & d) + k + t);
        return (sum << s | sum >>> 32 - s) + b;
    }

    /**
     * The mixing function is the bitwise parity of b, c and d.
     */
    private static int roundH(int a, int b, int c, int d, int k, int s, int t) {
        int sum = a + ((c ^ b ^ d) + k + t);
        return (sum << s | sum >>> 32 - s) + b;
    }

    /**
     * The mixing function is c XOR (b OR NOT d).
     */
    private static int roundI(int a, int b, int c, int d, int k, int s, int t) {
        int sum = a + ((c ^ (~d | b)) + k + t);
        return (sum << s | sum >>> 32 - s) + b;
    }

    /**
     * Splits a 64-bit count least-significant byte first, so 24 becomes 24 followed by seven zero
     * bytes.
     */
    private static byte[] lengthBytes(long value) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte)(value & 255L);
        bytes[1] = (byte)(value >>> 8 & 255L);
        bytes[2] = (byte)(value >>> 16 & 255L);
        bytes[3] = (byte)(value >>> 24 & 255L);
        bytes[4] = (byte)(value >>> 32 & 255L);
        bytes[5] = (byte)(value >>> 40 & 255L);
        bytes[6] = (byte)(value >>> 48 & 255L);
        bytes[7] = (byte)(value >>> 56 & 255L);
        return bytes;
    }

    /**
     * Packs four bytes per word little-endian from startIndex, so bytes 1, 2, 3, 4 form
     * 0x04030201. byteLength must be a multiple of 4 and no more than 64. The result is the shared
     * words field, so it must be used before the next call.
     */
    private int[] bytesToWords(byte[] bytes, int byteLength, int startIndex) {
        int wordCount = 0;

        for(int i = 0; i < byteLength; i += 4) {
            this.words[wordCount] = bytes[i + startIndex] & 255 | (bytes[i + 1 + startIndex] & 255) << 8 | (bytes[i + 2 + startIndex] & 255) << 16 | (bytes[i + 3 + startIndex] & 255) << 24;
            ++wordCount;
        }

        return this.words;
    }

    /**
     * Unpacks words little-endian into byteLength bytes, so 16 emits all four words.
     */
    private static byte[] wordsToBytes(int[] words, int byteLength) {
        byte[] bytes = new byte[byteLength];
        int wordIndex = 0;

        for(int byteIndex = 0; byteIndex < byteLength; byteIndex += 4) {
            bytes[byteIndex] = (byte)(words[wordIndex] & 255);
            bytes[byteIndex + 1] = (byte)(words[wordIndex] >>> 8 & 255);
            bytes[byteIndex + 2] = (byte)(words[wordIndex] >>> 16 & 255);
            bytes[byteIndex + 3] = (byte)(words[wordIndex] >>> 24 & 255);
            ++wordIndex;
        }

        return bytes;
    }

    /**
     * Runs 64 steps over one block in four groups of 16, each with its own round helper, word
     * order and shift set, while rotating which of a, b, c and d is updated. The results are added
     * into the chaining words instead of replacing them, and int overflow wraps modulo 2^32.
     */
    private static void transform(State state, int[] words) {
        int a = state.state[0];
        int b = state.state[1];
        int c = state.state[2];
        int d = state.state[3];
        a = roundF(a, b, c, d, words[0], 7, -680876936);
        d = roundF(d, a, b, c, words[1], 12, -389564586);
        c = roundF(c, d, a, b, words[2], 17, 606105819);
        b = roundF(b, c, d, a, words[3], 22, -1044525330);
        a = roundF(a, b, c, d, words[4], 7, -176418897);
        d = roundF(d, a, b, c, words[5], 12, 1200080426);
        c = roundF(c, d, a, b, words[6], 17, -1473231341);
        b = roundF(b, c, d, a, words[7], 22, -45705983);
        a = roundF(a, b, c, d, words[8], 7, 1770035416);
        d = roundF(d, a, b, c, words[9], 12, -1958414417);
        c = roundF(c, d, a, b, words[10], 17, -42063);
        b = roundF(b, c, d, a, words[11], 22, -1990404162);
        a = roundF(a, b, c, d, words[12], 7, 1804603682);
        d = roundF(d, a, b, c, words[13], 12, -40341101);
        c = roundF(c, d, a, b, words[14], 17, -1502002290);
        b = roundF(b, c, d, a, words[15], 22, 1236535329);
        a = roundG(a, b, c, d, words[1], 5, -165796510);
        d = roundG(d, a, b, c, words[6], 9, -1069501632);
        c = roundG(c, d, a, b, words[11], 14, 643717713);
        b = roundG(b, c, d, a, words[0], 20, -373897302);
        a = roundG(a, b, c, d, words[5], 5, -701558691);
        d = roundG(d, a, b, c, words[10], 9, 38016083);
        c = roundG(c, d, a, b, words[15], 14, -660478335);
        b = roundG(b, c, d, a, words[4], 20, -405537848);
        a = roundG(a, b, c, d, words[9], 5, 568446438);
        d = roundG(d, a, b, c, words[14], 9, -1019803690);
        c = roundG(c, d, a, b, words[3], 14, -187363961);
        b = roundG(b, c, d, a, words[8], 20, 1163531501);
        a = roundG(a, b, c, d, words[13], 5, -1444681467);
        d = roundG(d, a, b, c, words[2], 9, -51403784);
        c = roundG(c, d, a, b, words[7], 14, 1735328473);
        b = roundG(b, c, d, a, words[12], 20, -1926607734);
        a = roundH(a, b, c, d, words[5], 4, -378558);
        d = roundH(d, a, b, c, words[8], 11, -2022574463);
        c = roundH(c, d, a, b, words[11], 16, 1839030562);
        b = roundH(b, c, d, a, words[14], 23, -35309556);
        a = roundH(a, b, c, d, words[1], 4, -1530992060);
        d = roundH(d, a, b, c, words[4], 11, 1272893353);
        c = roundH(c, d, a, b, words[7], 16, -155497632);
        b = roundH(b, c, d, a, words[10], 23, -1094730640);
        a = roundH(a, b, c, d, words[13], 4, 681279174);
        d = roundH(d, a, b, c, words[0], 11, -358537222);
        c = roundH(c, d, a, b, words[3], 16, -722521979);
        b = roundH(b, c, d, a, words[6], 23, 76029189);
        a = roundH(a, b, c, d, words[9], 4, -640364487);
        d = roundH(d, a, b, c, words[12], 11, -421815835);
        c = roundH(c, d, a, b, words[15], 16, 530742520);
        b = roundH(b, c, d, a, words[2], 23, -995338651);
        a = roundI(a, b, c, d, words[0], 6, -198630844);
        d = roundI(d, a, b, c, words[7], 10, 1126891415);
        c = roundI(c, d, a, b, words[14], 15, -1416354905);
        b = roundI(b, c, d, a, words[5], 21, -57434055);
        a = roundI(a, b, c, d, words[12], 6, 1700485571);
        d = roundI(d, a, b, c, words[3], 10, -1894986606);
        c = roundI(c, d, a, b, words[10], 15, -1051523);
        b = roundI(b, c, d, a, words[1], 21, -2054922799);
        a = roundI(a, b, c, d, words[8], 6, 1873313359);
        d = roundI(d, a, b, c, words[15], 10, -30611744);
        c = roundI(c, d, a, b, words[6], 15, -1560198380);
        b = roundI(b, c, d, a, words[13], 21, 1309151649);
        a = roundI(a, b, c, d, words[4], 6, -145523070);
        d = roundI(d, a, b, c, words[11], 10, -1120210379);
        c = roundI(c, d, a, b, words[2], 15, 718787259);
        b = roundI(b, c, d, a, words[9], 21, -343485551);
        state.state[0] += a;
        state.state[1] += b;
        state.state[2] += c;
        state.state[3] += d;
    }

    /**
     * Appends bytes to the given State, buffering the tail and transforming each completed block.
     * For example, with 10 bytes buffered and 60 new ones, partLen is 54, so 54 bytes finish one
     * block. The loop is then skipped because 54 + 63 is not below 60, and the remaining 6 bytes
     * land at buffer[0..5].
     */
    private void update(State state, byte[] input, int offset, int length) {
        // Any new input, including digest's own padding, marks the cached digest stale.
        this.tempState.finalized = false;
        // A length that runs past the end of input is clamped to what remains after offset instead
        // of being rejected.
        if (length + offset > input.length) {
            length = input.length - offset;
        }

        // count is in bits, so count >>> 3 is the byte total and & 63 its position within the
        // current block.
        int bufferIndex = (int)(state.count >>> 3) & 63;
        state.count += (long)(length << 3);
        int partLen = 64 - bufferIndex;
        int i = 0;
        if (length >= partLen) {
            System.arraycopy(input, offset, state.buffer, bufferIndex, partLen);
            transform(state, this.bytesToWords(state.buffer, 64, 0));

            // Whole blocks are read straight from input without passing through the buffer.
            for(i = partLen; i + 63 < length; i += 64) {
                transform(state, this.bytesToWords(input, 64, i + offset));
            }

            bufferIndex = 0;
        }

        // Leftover bytes wait in buffer at bufferIndex until a later call completes the block.
        if (i < length) {
            for(int inputIndex = i; inputIndex < length; ++inputIndex) {
                state.buffer[bufferIndex + inputIndex - i] = input[inputIndex + offset];
            }
        }

    }

    /**
     * Both public overloads feed the running state, never tempState.
     */
    public void update(byte[] bytes) {
        this.update(bytes, 0, bytes.length);
    }

    public void update(byte[] bytes, int offset, int length) {
        this.update(this.state, bytes, offset, length);
    }

    public byte[] digest() {
        // Pad a copy of the running state so that further updates stay possible.
        if(!this.tempState.finalized) {
            // bitCount is captured before padding, so the appended length covers only the caller's
            // data.
            this.tempState.copyFrom(this.state);
            long bitCount = this.tempState.count;
            int padIndex = (int)(bitCount >>> 3) & 63;
            // padLen brings the byte total to 56 mod 64, leaving room for the 8 length bytes. With
            // 3 bytes buffered, padLen is 53 and one final block results; with 60 buffered, padLen
            // is 60 and two blocks result.
            int padLen = padIndex < 56 ? 56 - padIndex : 120 - padIndex;
            this.update(this.tempState, PADDING, 0, padLen);
            this.update(this.tempState, lengthBytes(bitCount), 0, 8);
            this.tempState.finalized = true;
        }

        // Returns a fresh 16-byte array on each call, with the chaining words emitted
        // least-significant byte first.
        return wordsToBytes(this.tempState.state, 16);
    }

    /**
     * Stale buffer bytes are not cleared, but with count at zero they are overwritten before any
     * block is transformed.
     */
    public void reset() {
        this.state.reset();
        this.tempState.finalized = false;
    }

    private class State {
        private int[] state;
        private long count;
        private byte[] buffer;
        private boolean finalized;

        /**
         * finalized starts true here; only tempState's flag is ever read, and Md5's constructor
         * sets it to false through reset.
         */
        private State() {
            this.finalized = true;
            this.state = new int[4];
            this.buffer = new byte[64];
            this.reset();
        }

        private void reset() {
            this.state[0] = 1732584193;
            this.state[1] = -271733879;
            this.state[2] = -1732584194;
            this.state[3] = 271733878;
            this.count = 0L;
        }

        /**
         * Copies contents instead of references, so padding tempState never alters the running
         * state.
         */
        private void copyFrom(State other) {
            System.arraycopy(other.buffer, 0, this.buffer, 0, this.buffer.length);
            System.arraycopy(other.state, 0, this.state, 0, this.state.length);
            this.finalized = other.finalized;
            this.count = other.count;
        }
    }
}
