/*
 * Connects a Unity game to Android's runtime READ_PHONE_STATE permission and reports each outcome
 * to the Unity object "NativeHelper" as "GRANT" or "NOTGRANT". Init must run first: it stores the
 * context, creates the one headless fragment, attaches it to Unity's current activity under TAG,
 * and picks the dialog texts. RequestPermission then asks the system. If the user denies and the
 * system will no longer show a rationale, a dialog offers to open the app settings, and the
 * permission is checked again when that screen returns. Every field is static, so a later Init
 * replaces the shared instance and texts.
 */
package com.jalrorio.android_native;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Android_Native extends Fragment implements Android_Native_DialogFragment.Listener {
	public static final String TAG = "Android_Native";
	/**
	 * These are static so the static methods that Unity calls can reach them; only Init sets them,
	 * so the other entry points need Init to run first.
	 */
	private static Context mContext;
	private static Android_Native mInstance;
	
	/**
	 * Init chooses these by its language flag; dialogDidFinishWithResult also compares against
	 * positiveButtonTitle to tell which button was pressed.
	 */
	static private String title;
	static private String message;
	static private String positiveButtonTitle;
	static private String negativeButtonTitle;
	
	/**
	 * Separate codes send the permission answer and the return from the settings screen to the
	 * matching switch case.
	 */
	private static final int REQUEST_CODE_ASK_PHONE_STATE_PERMISSIONS = 1003;
	private static final int REQUEST_CODE_READ_PHONE_STATE_SETTING = 1004;
	
	public static void Init(Context context, boolean isKorean)
	{
		mInstance = new Android_Native();
		mContext = context;
		
		// commit() schedules the add rather than doing it at once, so the fragment is attached to
		// the activity a little later.
		UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(mInstance, TAG).commit();
		
		// Set Localized Texts
		if(isKorean)
		{
			title = "명량";
			message = "플레이 중 걸려오는 전화를 받거나 \n기존의 플레이 정보 유지를 위해서는 \n전화 권한 동의가 필요합니다.\n('애플리케이션 정보'->권한->전화) \n\n* 아니오를 선택하시면 메뉴로 돌아갑니다.";
			positiveButtonTitle = "예";
			negativeButtonTitle = "아니오";
		}
		else
		{
			title = "Heroes of BattleShip";
			message = "If you receive an incoming call while playing, or to keep existing play information requires permission for phone access.\n('Application info' -> permissions -> phone)\n"+
					  "* Select No to return to the menu.";
			positiveButtonTitle = "Yes";
			negativeButtonTitle = "No";
		}

		// Check Phone Permission
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
			
			if(hasPermission == PackageManager.PERMISSION_GRANTED){
				// Startup uses "InitPermissionGranted", while later checks use
				// "SetPermissionGranted", so Unity can tell the initial state from a result.
				UnityPlayer.UnitySendMessage("NativeHelper", "InitPermissionGranted", "GRANT");
			}else {
				UnityPlayer.UnitySendMessage("NativeHelper", "InitPermissionGranted", "NOTGRANT");
			}
		} else {
			UnityPlayer.UnitySendMessage("NativeHelper", "InitPermissionGranted", "GRANT");
		}
	}
	
	public static void RequestPermission() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
			
			if(hasPermission == PackageManager.PERMISSION_GRANTED){
				UnityPlayer.UnitySendMessage("NativeHelper", "SetPermissionGranted", "GRANT");
			}else {
				// The answer comes back later in onRequestPermissionsResult on this fragment;
				// nothing is sent to Unity until then.
				mInstance.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PHONE_STATE_PERMISSIONS);
			}
		} else {
			UnityPlayer.UnitySendMessage("NativeHelper", "SetPermissionGranted", "GRANT");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch(requestCode) {
			case REQUEST_CODE_ASK_PHONE_STATE_PERMISSIONS:
				
				// Reads only the first result, because exactly one permission is requested under
				// this code. A request that the system cancels comes back with no results at all,
				// and then there is no answer to act on.
				if(grantResults.length == 0) {
					break;
				}
				if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					UnityPlayer.UnitySendMessage("NativeHelper", "SetPermissionGranted", "GRANT");
				}
				else {
					// After a denial, false means the system will not show the prompt again, so
					// only the settings screen can grant it; when true, nothing is sent and Unity
					// has to ask again.
					boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE);
					if(!showRationale) { // 과거에 DeniedForever를 누른 적 있는 경우,
						mInstance.dialogShow();
					}
				}
				
				break;
			default:
				// Codes that this class did not issue go to the default handling.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_READ_PHONE_STATE_SETTING: {
				// Only a grant is reported; coming back from settings with the permission still
				// denied sends nothing to Unity.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					int hasPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
					if (hasPermission == PackageManager.PERMISSION_GRANTED) {
						UnityPlayer.UnitySendMessage("NativeHelper", "SetPermissionGranted", "GRANT");
					}
				}

				break;
			}
		}
	}

	void dialogShow() {
		Android_Native_DialogFragment dialog = Android_Native_DialogFragment.newInstance(title, message, positiveButtonTitle, negativeButtonTitle);
		// The title also serves as the fragment tag.
		dialog.show(this.getFragmentManager(), title);
	}
	
	@Override
	public void dialogDidFinishWithResult(Android_Native_DialogFragment fragment, String result) {
		// Compares the text, so a dialog that the system recreated from its arguments still counts.
		if(result.equals(positiveButtonTitle)){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int hasPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
				if(hasPermission == PackageManager.PERMISSION_GRANTED){
					UnityPlayer.UnitySendMessage("NativeHelper", "SetPermissionGranted", "GRANT");
				} else {
					// Opens this app's page in system settings; the result arrives in
					// onActivityResult under REQUEST_CODE_READ_PHONE_STATE_SETTING. The negative
					// button leads to no action at all.
					Intent appDetailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					appDetailsIntent.setData(Uri.parse("package:" + mInstance.getActivity().getPackageName()));
					startActivityForResult(appDetailsIntent, REQUEST_CODE_READ_PHONE_STATE_SETTING);
				}
			}
		}
	}



	/**
	 * Despite its name, sends the CRC-32 that the APK's zip directory records for its classes.dex
	 * entry, as a decimal string, to "getClientTimeCallBack". ZipEntry.getCrc returns 0 to 2^32-1,
	 * or -1 when unknown, so the "-10000" sent on a read error cannot match a real value.
	 */
	public void clientTime() {
		try
		{
	        String path = mContext.getPackageCodePath();
	        ZipFile zf = new ZipFile(path);
	        ZipEntry ze = zf.getEntry("classes.dex");
	        long crc = ze.getCrc();
	        zf.close();
	        sendCRCMessage(Long.toString(crc));
	    }
		catch (IOException e) {
			sendCRCMessage("-10000");
		}

	}
	
	private void sendCRCMessage(String message)
	{
		UnityPlayer.UnitySendMessage("NativeHelper", "getClientTimeCallBack", message);
	}
}
