/*
 * Declares the Dagger component tree that Hilt uses for this app: a singleton root, a
 * retained-activity child, then activity, fragment and view levels, plus service and
 * view-with-fragment children. Each parent lists a builder module whose @Binds method exposes the
 * child's Subcomponent.Builder as Hilt's matching builder type. Each parent also implements an
 * entry-point interface so Hilt's component managers can fetch that builder from it at runtime.
 * The injector interfaces that the singleton, activity and fragment components implement supply
 * the methods that fill injected fields. Components are created top down, since each child can
 * only be built from its parent.
 */
package com.pelnono.goudrive;

import com.pelnono.base.hilt.ConstantModule;
import com.pelnono.base.hilt.NetworkModule;
import com.pelnono.goudrive.ui.activity.ChatAccountsActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.ChatMembersActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveChatActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveInviteRecordActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveListActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveSearchChatLogActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveSearchHomeActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveSearchTypeActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailListActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveShareLogDetailActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.GouDriveTransferHomeActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.RecycleBinHomeActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.ShareLogListActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.activity.ShowBigMediaActivity_GeneratedInjector;
import com.pelnono.goudrive.ui.fragment.GouDriveDownLoadFileListFragment_GeneratedInjector;
import com.pelnono.goudrive.ui.fragment.GouDriveUploadFileListFragment_GeneratedInjector;
import com.pelnono.media.hilt.MediaModule;
import com.pelnono.media.ui.AlbumPickerActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumPreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.AlbumSelectedActivity_GeneratedInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeAllVideoActivity_GeneratedInjector;
import com.pelnono.media.ui.SeeVideoActivity_GeneratedInjector;
import com.pelnono.user.hilt.UserModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class GouDriveApp_HiltComponents {
  /**
   * The private constructor keeps the class from being instantiated outside; it only groups the
   * nested component types.
   */
  private GouDriveApp_HiltComponents() {}

  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          ConstantModule.class,
          GouDriveApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          GouDriveApp_HiltComponents.ServiceCBuilderModule.class,
          MediaModule.class,
          NetworkModule.class,
          UserModule.class
      }
  )
  public abstract static class SingletonC implements GouDriveApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installs ServiceC as a child of SingletonC, which lists this module, so services get their
   * component from the application-wide graph rather than from any activity.
   */
  @dagger.Module(subcomponents = GouDriveApp_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentManager obtain ServiceC's builder as a plain ServiceComponentBuilder
     * through the ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(GouDriveApp_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Service component with no modules of its own; as a subcomponent it sees the bindings of
   * SingletonC, including those from NetworkModule, UserModule and MediaModule.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Attaches ActivityRetainedC under SingletonC. This level sits between the application and each
   * activity, so state held in it can outlive an activity recreated on a configuration change.
   */
  @dagger.Module(subcomponents = GouDriveApp_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Reached through
     * HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint on
     * SingletonC, which the retained component manager uses to build this level.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        GouDriveApp_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Holds ActivityCBuilderModule, so each ActivityC is a child of a retained component rather than
   * of the singleton directly. ActivityComponentBuilderEntryPoint lets ActivityComponentManager
   * get the builder from here.
   */
  @Subcomponent(modules = GouDriveApp_HiltComponents.ActivityCBuilderModule.class)
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @dagger.Module(subcomponents = GouDriveApp_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityC.Builder to ActivityComponentBuilder, the type ActivityComponentManager asks
     * for when an activity needs its component.
     */
    @Binds
    ActivityComponentBuilder bind(GouDriveApp_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Activity-level modules: the default ViewModel factories, the builder modules for the fragment
   * and view children, and Hilt's activity module.
   */
  @Subcomponent(modules = {
      DefaultViewModelFactories.ActivityModule.class,
      GouDriveApp_HiltComponents.FragmentCBuilderModule.class,
      GouDriveApp_HiltComponents.ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class
  })
  public abstract static class ActivityC implements GouDriveHomeActivity_GeneratedInjector,
      ChatAccountsActivity_GeneratedInjector,
      ChatMembersActivity_GeneratedInjector,
      GouDriveChatActivity_GeneratedInjector,
      GouDriveInviteRecordActivity_GeneratedInjector,
      GouDriveListActivity_GeneratedInjector,
      GouDriveSearchChatLogActivity_GeneratedInjector,
      GouDriveSearchHomeActivity_GeneratedInjector,
      GouDriveSearchTypeActivity_GeneratedInjector,
      GouDriveShareDetailActivity_GeneratedInjector,
      GouDriveShareDetailListActivity_GeneratedInjector,
      GouDriveShareLogDetailActivity_GeneratedInjector,
      GouDriveTransferHomeActivity_GeneratedInjector,
      RecycleBinHomeActivity_GeneratedInjector,
      ShareLogListActivity_GeneratedInjector,
      ShowBigMediaActivity_GeneratedInjector,
      AlbumPickerActivity_GeneratedInjector,
      AlbumPreviewActivity_GeneratedInjector,
      AlbumSelectedActivity_GeneratedInjector,
      GallerySimplePreviewActivity_GeneratedInjector,
      SeeAllVideoActivity_GeneratedInjector,
      SeeVideoActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Empty builder that inherits the activity setter and build method from
    // ActivityComponentBuilder. For example, a ShowBigMediaActivity instance is passed in here,
    // and the resulting ActivityC, which implements ShowBigMediaActivity_GeneratedInjector, fills
    // that activity's fields.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Makes FragmentC a child of ActivityC so fragments see activity bindings.
   * FragmentComponentManager fetches the builder through the FragmentComponentBuilderEntryPoint on
   * ActivityC.
   */
  @dagger.Module(subcomponents = GouDriveApp_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(GouDriveApp_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Listed in FragmentC's modules, so a ViewWithFragmentC is built from a fragment's component and
   * can reach both fragment and activity bindings.
   */
  @dagger.Module(subcomponents = GouDriveApp_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(GouDriveApp_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Fragment-level modules; the FragmentModule ViewModel factories serve fragments as the
   * ActivityModule variant serves activities.
   */
  @Subcomponent(modules = {
      DefaultViewModelFactories.FragmentModule.class,
      GouDriveApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  })
  public abstract static class FragmentC implements GouDriveDownLoadFileListFragment_GeneratedInjector,
      GouDriveUploadFileListFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt passes the fragment to this builder before building. The resulting component injects
    // the download and upload list fragments through the two injector interfaces above.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Makes ViewC a child of ActivityC, for views attached to an activity rather than held inside a
   * fragment.
   */
  @dagger.Module(subcomponents = GouDriveApp_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    /**
     * ViewComponentManager reaches this builder through ViewComponentBuilderEntryPoint on
     * ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(GouDriveApp_HiltComponents.ViewC.Builder builder);
  }

  /**
   * View component with no modules of its own; it sees only what it inherits from ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Works like ViewC but is parented by FragmentC and reached through
   * ViewWithFragmentComponentBuilderEntryPoint.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
