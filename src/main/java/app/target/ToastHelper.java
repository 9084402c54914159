package app.target;

import android.app.Activity;
import android.widget.Toast;

import com.adobe.target.mobile.w_2;

public class ToastHelper {

    public static void showToast(Activity activity, String message){
        // Nothing is shown when the activity is null or when w_2.h rejects the message.
        if(activity != null && !w_2.h(message)){
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
