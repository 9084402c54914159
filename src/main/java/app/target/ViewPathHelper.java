/*
 * Converts between a view and a text selector that locates it by child indexes below the
 * activity's content view. buildViewPath walks up from a view, prepending one ClassName:index
 * segment per level until it reaches the view with android.R.id.content. findViewByPath splits
 * such a selector, and findChildByPath follows the indexes back down. Only the numbers after the
 * colons steer the lookup; class names are not compared.
 */
package app.target;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.adobe.target.mobile.ViewInspector;

import java.util.Arrays;

public class ViewPathHelper {

    // Returns the child's index, or the last index examined when the child is not found
    public static int indexOfChild(View parent, View child){
        // Stays -1 when parent is not a ViewGroup or has no children; for three children without a
        // match it ends at 2.
        int i = -1;
        if ((parent instanceof ViewGroup)) {
            ViewGroup parentViewGroup = (ViewGroup) parent;
            for (int childIndex = 0; childIndex < parentViewGroup.getChildCount(); childIndex = childIndex + 1) {
                i = i + 1;
                if (parentViewGroup.getChildAt(childIndex) == child)
                    return i;
            }
        }
        return i;
    }

    public static View findChildByPath(View view, String[] childPath){
        View result = null;
        if ((view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            // An empty path returns the view itself, but only when it is a ViewGroup; any other
            // view, including null, gives null.
            if (childPath.length == 0) {
                return view;
            }
            String[] pathComponents = childPath[0].split(":");
            // For the segment Button:1 the index 1 is parsed; a segment with no colon or a
            // non-numeric index throws, and an index out of range yields null from getChildAt.
            result = viewGroup.getChildAt(Integer.parseInt(pathComponents[1]));
            if (childPath.length > 1) {
                result = findChildByPath(result, Arrays.copyOfRange(childPath, 1, childPath.length));
            }
        }
        return result;
    }

    // Selector format: "tag@content>ClassName:index>ClassName:index..."
    public static View findViewByPath(String selectorPath, Activity activity){
        String[] components = selectorPath.split("@");
        //Check if anchor view is available
        if (components.length < 2) {
            return null;
        }

        String anchorComponent = components[1];
        String[] sub_components = anchorComponent.split(">");
        View anchorView = null;
        // Any anchor other than content leaves anchorView null, and findChildByPath then returns
        // null.
        if (sub_components[0].equalsIgnoreCase("content")) {
            anchorView = ViewInspector.getContentView(activity);
        }
        // For t@content>LinearLayout:0>Button:1 the anchor is the content view and the remaining
        // path is LinearLayout:0, Button:1.
        return findChildByPath(anchorView, Arrays.copyOfRange(sub_components, 1, sub_components.length));
    }

    public static String buildViewPath(View target,String exp_tag){
        StringBuilder path = new StringBuilder();
        String tagContentBuilder;
        ViewParent parent;

        while (true) {
            parent = target.getParent();
            // The content view closes the path with tag@content and gets no index segment of its
            // own.
            if (target.getId() == android.R.id.content) {
                tagContentBuilder = exp_tag + "@" + "content";
                path.insert(0, tagContentBuilder);
                return path.toString();
            }
            // Each level is prepended, so a Button at index 1 inside a LinearLayout at index 0
            // under content, with tag t, yields t@content>LinearLayout:0>Button:1.
            tagContentBuilder = ">" + target.getClass().getSimpleName() + ":" + indexOfChild((View) parent, target);
            path.insert(0, tagContentBuilder);
            target = (View) target.getParent();
        }
    }
}
