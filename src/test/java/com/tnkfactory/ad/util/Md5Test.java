/*
 * Checks the hand-written Md5 class against java.security's MD5 on the same ASCII bytes. Cases are
 * lengths around the padding boundaries, a digest taken mid-stream and then continued, and a
 * reset.
 */
package com.tnkfactory.ad.util;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class Md5Test {
    private static byte[] expected(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] md5(String text) {
        Md5 md5 = new Md5();
        md5.update(text.getBytes(StandardCharsets.US_ASCII));
        return md5.digest();
    }

    @Test
    public void digestsMatchStandardMd5ForEmptyShortAndMultiBlockInput() throws Exception {
        String longer = "1234567890".repeat(13);
        // 55 bytes is the longest input that fits one 64-byte block with the 0x80 byte and the
        // 8-byte length (55+1+8=64). 56 needs a second block, 64 fills one exactly, and the
        // 130-byte string spans three.
        for (String text : new String[] {"", "abc", "a".repeat(55), "a".repeat(56), "a".repeat(64), longer}) {
            assertArrayEquals(text, expected(text), md5(text));
        }
    }

    @Test
    public void hashingGoesOnAfterADigestTakenMidStream() throws Exception {
        Md5 md5 = new Md5();
        md5.update("The quick brown fox ".getBytes(StandardCharsets.US_ASCII));
        // The second digest must cover both updates, so digest has to leave the running state
        // usable.
        assertArrayEquals(expected("The quick brown fox "), md5.digest());
        md5.update("jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(expected("The quick brown fox jumps over the lazy dog"), md5.digest());
    }

    @Test
    public void resetStartsAFreshDigest() throws Exception {
        Md5 md5 = new Md5();
        md5.update("discarded".getBytes(StandardCharsets.US_ASCII));
        md5.digest();
        md5.reset();
        md5.update("abc".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(expected("abc"), md5.digest());
    }
}
