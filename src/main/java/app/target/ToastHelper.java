package app.target;

import android.app.Activity;
import android.widget.Toast;

import com.adobe.target.mobile.TargetUtils;

public class ToastHelper {

    public static void showToast(Activity activity, String message){
        // Nothing is shown when the activity is null or when TargetUtils.isStringEmpty rejects the message.
        if(activity != null && !TargetUtils.isStringEmpty(message)){
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
