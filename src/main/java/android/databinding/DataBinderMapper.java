/*
 * Maps layout resource IDs and view tag strings to data binding classes for the app's layouts.
 * getLayoutId turns a root view's tag, such as "layout/toolbar_0", into a layout ID. getDataBinder
 * turns that ID and a view into the matching binding by calling that class's static bind method.
 * convertBrIdToString turns a binding variable ID back into its name through a fixed key table.
 * Input that matches nothing gives null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.databinding.ActivityCropTypeBinding;
import com.valrorel.valrorel.databinding.ActivityImageCaptureTutorialBinding;
import com.valrorel.valrorel.databinding.ActivityLibraryBinding;
import com.valrorel.valrorel.databinding.ActivityPhotoBinding;
import com.valrorel.valrorel.databinding.ActivityReferralCodeShareBinding;
import com.valrorel.valrorel.databinding.DialogFeedbackBinding;
import com.valrorel.valrorel.databinding.DialogNotCropPhotoBinding;
import com.valrorel.valrorel.databinding.ToolbarBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }

  /**
   * Each case passes the view and component to one binding class's bind. A layout ID outside the
   * eight listed falls through to null, so callers must treat null as "no binding for this
   * layout".
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  R.layout.activity_crop_type:
        return ActivityCropTypeBinding.bind(view, bindingComponent);
      case  R.layout.activity_image_capture_tutorial:
        return ActivityImageCaptureTutorialBinding.bind(view, bindingComponent);
      case  R.layout.activity_library:
        return ActivityLibraryBinding.bind(view, bindingComponent);
      case  R.layout.activity_photo:
        return ActivityPhotoBinding.bind(view, bindingComponent);
      case  R.layout.activity_referral_code_share:
        return ActivityReferralCodeShareBinding.bind(view, bindingComponent);
      case  R.layout.dialog_feedback:
        return DialogFeedbackBinding.bind(view, bindingComponent);
      case  R.layout.dialog_not_crop_photo:
        return DialogNotCropPhotoBinding.bind(view, bindingComponent);
      case  R.layout.toolbar:
        return ToolbarBinding.bind(view, bindingComponent);
    }
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }
  int getLayoutId(String tag) {
    // A view without a tag has no layout, so 0 stands for "unknown" here and at the end.
    if (tag == null) {
      return 0;
    }
    // The switch on hashCode narrows the tag to at most one candidate, and equals then confirms
    // it. A different string that shares a hash breaks out of its case and ends at the final
    // return 0.
    final int code = tag.hashCode();
    switch(code) {
      case -786743499: {
        if(tag.equals("layout/activity_referral_code_share_0")) {
          return R.layout.activity_referral_code_share;
        }
        break;
      }
      case -1174871944: {
        if(tag.equals("layout/activity_photo_0")) {
          return R.layout.activity_photo;
        }
        break;
      }
      case -2110007423: {
        if(tag.equals("layout/activity_library_0")) {
          return R.layout.activity_library;
        }
        break;
      }
      case 519370695: {
        if(tag.equals("layout/toolbar_0")) {
          return R.layout.toolbar;
        }
        break;
      }
      case -440226392: {
        if(tag.equals("layout/dialog_feedback_0")) {
          return R.layout.dialog_feedback;
        }
        break;
      }
      case -1903444593: {
        if(tag.equals("layout/activity_crop_type_0")) {
          return R.layout.activity_crop_type;
        }
        break;
      }
      case -586677993: {
        if(tag.equals("layout/activity_image_capture_tutorial_0")) {
          return R.layout.activity_image_capture_tutorial;
        }
        break;
      }
      case -1325991214: {
        if(tag.equals("layout/dialog_not_crop_photo_0")) {
          return R.layout.dialog_not_crop_photo;
        }
        break;
      }
    }
    return 0;
  }
  String convertBrIdToString(int id) {
    // The key table holds only "_all", so id 0 returns "_all", while -1 or 1 fails the range check
    // and returns null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
