/*
 * Maps this module's layout resources to their data binding classes for the data binding library.
 * getDataBinder turns a layout ID into a small internal constant, checks the root view's tag
 * against the expected layout string and builds the matching binding. getLayoutId goes the other
 * way, from tag string to layout ID. Layouts it does not know yield null or 0, and
 * collectDependencies names the mappers of the other modules that cover their own layouts.
 */
package com.pelnono.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.media.databinding.ActivityChopImageBindingImpl;
import com.pelnono.media.databinding.ActivityPreviewBindingImpl;
import com.pelnono.media.databinding.ActivityScannerBindingImpl;
import com.pelnono.media.databinding.CameraActivityBindingImpl;
import com.pelnono.media.databinding.CameraScrollerLayoutBindingImpl;
import com.pelnono.media.databinding.IncludeImgPickerBottomBindingImpl;
import com.pelnono.media.databinding.MenuTextStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not from this module.
   */
  private static final int LAYOUT_ACTIVITYCHOPIMAGE = 1;

  private static final int LAYOUT_ACTIVITYPREVIEW = 2;

  private static final int LAYOUT_ACTIVITYSCANNER = 3;

  private static final int LAYOUT_CAMERAACTIVITY = 4;

  private static final int LAYOUT_CAMERASCROLLERLAYOUT = 5;

  private static final int LAYOUT_INCLUDEIMGPICKERBOTTOM = 6;

  private static final int LAYOUT_MENUTEXTSTYLE = 7;

  /**
   * Sized for the seven layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chop_image, LAYOUT_ACTIVITYCHOPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_activity, LAYOUT_CAMERAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_scroller_layout, LAYOUT_CAMERASCROLLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_img_picker_bottom, LAYOUT_INCLUDEIMGPICKERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_text_style, LAYOUT_MENUTEXTSTYLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_preview maps to 2, so the view's tag must equal
    // layout/activity_preview_0 to get an ActivityPreviewBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag is rejected before the switch, for every layout of this module.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOPIMAGE: {
          if ("layout/activity_chop_image_0".equals(tag)) {
            return new ActivityChopImageBindingImpl(bindingComponent, view);
          }
          // Any tag other than the expected string throws rather than falling through to null.
          throw new IllegalArgumentException("The tag for activity_chop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANNER: {
          if ("layout/activity_scanner_0".equals(tag)) {
            return new ActivityScannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAACTIVITY: {
          if ("layout/camera_activity_0".equals(tag)) {
            return new CameraActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERASCROLLERLAYOUT: {
          if ("layout/camera_scroller_layout_0".equals(tag)) {
            return new CameraScrollerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for camera_scroller_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEIMGPICKERBOTTOM: {
          if ("layout/include_img_picker_bottom_0".equals(tag)) {
            return new IncludeImgPickerBottomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_img_picker_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUTEXTSTYLE: {
          if ("layout/menu_text_style_0".equals(tag)) {
            return new MenuTextStyleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_text_style is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this overload returns null for every
      // layout of this module.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unregistered tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR ID 0 is registered, as _all; any other ID gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added: the library's base adapters and two other
    // modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes build their tables only when first used, under the JVM's class
   * initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder expects, so getLayoutId and getDataBinder
     * must be kept in step when a layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_chop_image_0", R.layout.activity_chop_image);
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
      sKeys.put("layout/camera_activity_0", R.layout.camera_activity);
      sKeys.put("layout/camera_scroller_layout_0", R.layout.camera_scroller_layout);
      sKeys.put("layout/include_img_picker_bottom_0", R.layout.include_img_picker_bottom);
      sKeys.put("layout/menu_text_style_0", R.layout.menu_text_style);
    }
  }
}
