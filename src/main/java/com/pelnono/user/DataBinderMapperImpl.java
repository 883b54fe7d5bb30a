/*
 * Maps a layout resource id and a root view's tag to a generated binding class for this module,
 * and lists the other modules' mappers. getDataBinder turns the layout id into a local index
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the expected tag string
 * before it builds the binding. getLayoutId goes the other way, from tag to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString resolves a variable id through InnerBrLookup. Only
 * item_searchbar_nosearch is registered here, and any other id or tag yields null or 0.
 */
package com.pelnono.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.user.databinding.ItemSearchbarNosearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not in this module.
   */
  private static final int LAYOUT_ITEMSEARCHBARNOSEARCH = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_searchbar_nosearch, LAYOUT_ITEMSEARCHBARNOSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not registered here; the method then returns null
    // without touching the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSEARCHBARNOSEARCH: {
          // Only this exact tag string builds the binding; any other tag throws below, so a view
          // inflated from a different layout is rejected rather than bound to the wrong fields.
          if ("layout/item_searchbar_nosearch_0".equals(tag)) {
            return new ItemSearchbarNosearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_searchbar_nosearch is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The switch below is empty, so for a registered id this only checks that the first root has a
    // tag and then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is returned both for a null tag and for a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The six mappers added here resolve binding classes from other modules, and the capacity of 6
    // matches their count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised on first use, so each table is built only when
   * getLayoutId or convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_searchbar_nosearch_0", com.pelnono.user.R.layout.item_searchbar_nosearch);
    }
  }
}
