/*
 * Turns an inflated layout's root view into its generated binding class by first mapping the
 * resource id to a local code and then checking the root view's tag. getLayoutId and
 * convertBrIdToString answer reverse lookups from two nested tables: layout tags to resource ids,
 * and variable ids to names. collectDependencies adds the base adapters mapper, so its bindings
 * are also available. The resource ids, tag strings and variable ids in the tables must stay
 * consistent with the switch in getDataBinder and with BR.
 */
package com.jalvivan.aigos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvivan.aigos.databinding.ActivityAboutBindingImpl;
import com.jalvivan.aigos.databinding.ActivityMainBindingImpl;
import com.jalvivan.aigos.databinding.AdvancedMasterActivityBindingImpl;
import com.jalvivan.aigos.databinding.ExcitingEventActivityBindingImpl;
import com.jalvivan.aigos.databinding.GameFragmentBindingImpl;
import com.jalvivan.aigos.databinding.GettingStartedActivityBindingImpl;
import com.jalvivan.aigos.databinding.MineFragmentBindingImpl;
import com.jalvivan.aigos.databinding.MoreNewsZorActivityBindingImpl;
import com.jalvivan.aigos.databinding.PageFragmentBindingImpl;
import com.jalvivan.aigos.databinding.ProblemFragmentBindingImpl;
import com.jalvivan.aigos.databinding.TutorialsMoreActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ADVANCEDMASTERACTIVITY = 3;

  private static final int LAYOUT_EXCITINGEVENTACTIVITY = 4;

  private static final int LAYOUT_GAMEFRAGMENT = 5;

  private static final int LAYOUT_GETTINGSTARTEDACTIVITY = 6;

  private static final int LAYOUT_MINEFRAGMENT = 7;

  private static final int LAYOUT_MORENEWSZORACTIVITY = 8;

  private static final int LAYOUT_PAGEFRAGMENT = 9;

  private static final int LAYOUT_PROBLEMFRAGMENT = 10;

  private static final int LAYOUT_TUTORIALSMOREACTIVITY = 11;

  /**
   * Maps R.layout resource ids to the local codes above; it is sized for the eleven layouts put in
   * the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.advanced_master_activity, LAYOUT_ADVANCEDMASTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.exciting_event_activity, LAYOUT_EXCITINGEVENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.game_fragment, LAYOUT_GAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.getting_started_activity, LAYOUT_GETTINGSTARTEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.more_news_zor_activity, LAYOUT_MORENEWSZORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.page_fragment, LAYOUT_PAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.problem_fragment, LAYOUT_PROBLEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvivan.aigos.R.layout.tutorials_more_activity, LAYOUT_TUTORIALSMOREACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and ends in the null return, which
    // tells the caller this mapper has no binding for that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag selects the layout variant, so an untagged root is rejected with a
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag ending in "_0" for its layout. For example, layout
      // activity_main gives code 2, and a root tagged "layout/activity_main_0" becomes an
      // ActivityMainBindingImpl. Any other tag throws IllegalArgumentException, and the message
      // includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVANCEDMASTERACTIVITY: {
          if ("layout/advanced_master_activity_0".equals(tag)) {
            return new AdvancedMasterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for advanced_master_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCITINGEVENTACTIVITY: {
          if ("layout/exciting_event_activity_0".equals(tag)) {
            return new ExcitingEventActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exciting_event_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEFRAGMENT: {
          if ("layout/game_fragment_0".equals(tag)) {
            return new GameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GETTINGSTARTEDACTIVITY: {
          if ("layout/getting_started_activity_0".equals(tag)) {
            return new GettingStartedActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for getting_started_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MORENEWSZORACTIVITY: {
          if ("layout/more_news_zor_activity_0".equals(tag)) {
            return new MoreNewsZorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_news_zor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEFRAGMENT: {
          if ("layout/page_fragment_0".equals(tag)) {
            return new PageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBLEMFRAGMENT: {
          if ("layout/problem_fragment_0".equals(tag)) {
            return new ProblemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for problem_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALSMOREACTIVITY: {
          if ("layout/tutorials_more_activity_0".equals(tag)) {
            return new TutorialsMoreActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutorials_more_activity is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when the code is positive but matches no case, which the eleven cases above do
    // not allow as long as the table and switch agree.
    return null;
  }

  /**
   * Overload for layouts with several root views. A null or empty array gives null. For a known
   * layout, an untagged first view throws. Otherwise it falls through to null, because no layout
   * here has a multi-root case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built only when convertBrIdToString first touches it. It
   * must mirror the constants in BR exactly; insertion order does not matter because SparseArray
   * keeps its keys sorted.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(1, "AdvancedMasterViewmodel");
      sKeys.put(2, "ExcitingEventViewmodel");
      sKeys.put(3, "GameViewmodel");
      sKeys.put(4, "MoreNewsZorViewmodel");
      sKeys.put(5, "ProblemViewmodel");
      sKeys.put(6, "TutorialsMorViewmodel");
      sKeys.put(0, "_all");
      sKeys.put(7, "mineViewmodel");
      sKeys.put(8, "pageViewModel");
      sKeys.put(9, "startedViewmodel");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Tag strings here must be the same as those tested in getDataBinder. Otherwise getLayoutId and
   * getDataBinder would disagree about which tags are valid.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_about_0", com.jalvivan.aigos.R.layout.activity_about);
      sKeys.put("layout/activity_main_0", com.jalvivan.aigos.R.layout.activity_main);
      sKeys.put("layout/advanced_master_activity_0", com.jalvivan.aigos.R.layout.advanced_master_activity);
      sKeys.put("layout/exciting_event_activity_0", com.jalvivan.aigos.R.layout.exciting_event_activity);
      sKeys.put("layout/game_fragment_0", com.jalvivan.aigos.R.layout.game_fragment);
      sKeys.put("layout/getting_started_activity_0", com.jalvivan.aigos.R.layout.getting_started_activity);
      sKeys.put("layout/mine_fragment_0", com.jalvivan.aigos.R.layout.mine_fragment);
      sKeys.put("layout/more_news_zor_activity_0", com.jalvivan.aigos.R.layout.more_news_zor_activity);
      sKeys.put("layout/page_fragment_0", com.jalvivan.aigos.R.layout.page_fragment);
      sKeys.put("layout/problem_fragment_0", com.jalvivan.aigos.R.layout.problem_fragment);
      sKeys.put("layout/tutorials_more_activity_0", com.jalvivan.aigos.R.layout.tutorials_more_activity);
    }
  }
}
