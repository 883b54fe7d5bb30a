/*
 * Assembles the application-wide object graph: lazily created single instances for networking,
 * JSON, user info and album selection settings, plus nested component builders that give
 * activities and fragments fresh adapters and the shared single instances. Each single-instance
 * getter creates its value on first use under a lock private to that field. It pulls its inputs
 * through the other getters, so the cookie persistor feeds the cookie jar, the jar and two
 * interceptors feed the OkHttp client, the client feeds Retrofit, and all four feed HttpManager.
 * Builder needs an ApplicationContextModule before build; the other modules fall back to default
 * instances. Activity components come from the retained component, fragment and view components
 * from an activity component, and service components from this singleton.
 */
package com.pelnono.goudrive;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.pelnono.base.App_MembersInjector;
import com.pelnono.base.hilt.ConstantModule;
import com.pelnono.base.hilt.ConstantModule_ProvideGetUserInfo$lib_base_developFactory;
import com.pelnono.base.hilt.ConstantModule_ProvideGson$lib_base_developFactory;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.hilt.NetworkModule;
import com.pelnono.base.hilt.NetworkModule_ProvideHttpLoggingInterceptor$lib_base_developFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideInterceptor$lib_base_developFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideOkHttpClient$lib_base_developFactory;
import com.pelnono.base.hilt.NetworkModule_ProvidePersistentCookieJar$lib_base_developFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideRetrofit$lib_base_developFactory;
import com.pelnono.base.hilt.NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_developFactory;
import com.pelnono.base.model.GetUserInfo;
import com.pelnono.goudrive.adapter.ChatAccountListAdapter;
import com.pelnono.goudrive.adapter.ChatMemberListAdapter;
import com.pelnono.goudrive.adapter.DownLoadFileListAdapter;
import com.pelnono.goudrive.adapter.GouDriveListAdapter;
import com.pelnono.goudrive.adapter.GouDriveSearchMenuAdapter;
import com.pelnono.goudrive.adapter.InviteRecordAdapter;
import com.pelnono.goudrive.adapter.RecycleBinTypeAdapter;
import com.pelnono.goudrive.adapter.ShareLogListAdapter;
import com.pelnono.goudrive.adapter.ShareViewRecordAdapter;
import com.pelnono.goudrive.adapter.UploadFileListAdapter;
import com.pelnono.goudrive.adapter.roaming.GouDriveChatAdapter;
import com.pelnono.goudrive.adapter.roaming.SearchChatLogAdapter;
import com.pelnono.goudrive.ui.activity.ChatAccountsActivity;
import com.pelnono.goudrive.ui.activity.ChatAccountsActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.ChatMembersActivity;
import com.pelnono.goudrive.ui.activity.ChatMembersActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.GouDriveChatActivity;
import com.pelnono.goudrive.ui.activity.GouDriveChatActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.GouDriveInviteRecordActivity;
import com.pelnono.goudrive.ui.activity.GouDriveInviteRecordActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.GouDriveListActivity;
import com.pelnono.goudrive.ui.activity.GouDriveSearchChatLogActivity;
import com.pelnono.goudrive.ui.activity.GouDriveSearchChatLogActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.GouDriveSearchHomeActivity;
import com.pelnono.goudrive.ui.activity.GouDriveSearchHomeActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.GouDriveSearchTypeActivity;
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailActivity;
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailListActivity;
import com.pelnono.goudrive.ui.activity.GouDriveShareLogDetailActivity;
import com.pelnono.goudrive.ui.activity.GouDriveShareLogDetailActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.GouDriveTransferHomeActivity;
import com.pelnono.goudrive.ui.activity.RecycleBinHomeActivity;
import com.pelnono.goudrive.ui.activity.RecycleBinHomeActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.ShareLogListActivity;
import com.pelnono.goudrive.ui.activity.ShareLogListActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.ShowBigMediaActivity;
import com.pelnono.goudrive.ui.activity.ShowBigMediaActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.base.BaseGouDriveListActivity_MembersInjector;
import com.pelnono.goudrive.ui.activity.base.BaseShareDetailActivity_MembersInjector;
import com.pelnono.goudrive.ui.fragment.GouDriveDownLoadFileListFragment;
import com.pelnono.goudrive.ui.fragment.GouDriveDownLoadFileListFragment_MembersInjector;
import com.pelnono.goudrive.ui.fragment.GouDriveUploadFileListFragment;
import com.pelnono.goudrive.ui.fragment.GouDriveUploadFileListFragment_MembersInjector;
import com.pelnono.media.adapter.AlbumBaseAdapter;
import com.pelnono.media.adapter.AlbumPickerAdapter;
import com.pelnono.media.adapter.AlbumPreviewAdapter;
import com.pelnono.media.adapter.GallerySimplePreviewAdapter;
import com.pelnono.media.hilt.AlbumSelectionConfig;
import com.pelnono.media.hilt.MediaModule;
import com.pelnono.media.hilt.MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory;
import com.pelnono.media.ui.AlbumPickerActivity;
import com.pelnono.media.ui.AlbumPickerActivity_MembersInjector;
import com.pelnono.media.ui.AlbumPreviewActivity;
import com.pelnono.media.ui.AlbumPreviewActivity_MembersInjector;
import com.pelnono.media.ui.AlbumSelectedActivity;
import com.pelnono.media.ui.AlbumSelectedActivity_MembersInjector;
import com.pelnono.media.ui.GallerySimplePreviewActivity;
import com.pelnono.media.ui.GallerySimplePreviewActivity_MembersInjector;
import com.pelnono.media.ui.SeeAllVideoActivity;
import com.pelnono.media.ui.SeeAllVideoActivity_MembersInjector;
import com.pelnono.media.ui.SeeVideoActivity;
import com.pelnono.media.ui.SeeVideoActivity_MembersInjector;
import com.pelnono.user.hilt.UserModule;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Only Builder can create an instance, because the constructor is private; the nested component
 * classes are inner classes, so they reach the single-instance getters of the enclosing object.
 */
public final class DaggerGouDriveApp_HiltComponents_SingletonC extends GouDriveApp_HiltComponents.SingletonC {
  /**
   * Always non-null once built, because Builder.build refuses to proceed without it; it supplies
   * the Context used to create the cookie persistor.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Non-null after build: either the instance handed to Builder or a default created there; used
   * for every networking provider call.
   */
  private final NetworkModule networkModule;

  /**
   * Source of the GetUserInfo and Gson instances; defaulted by Builder.build when not supplied.
   */
  private final ConstantModule constantModule;

  /**
   * Source of AlbumSelectionConfig; defaulted by Builder.build when not supplied.
   */
  private final MediaModule mediaModule;

  /**
   * Each volatile field below starts as its own MemoizedSentinel, which marks the value as not yet
   * created and also acts as that field's lock. Once it is replaced by the real object it is never
   * written again, and the volatile write lets threads that skip the lock see the finished object.
   */
  private volatile Object sharedPrefsCookiePersistor = new MemoizedSentinel();

  private volatile Object persistentCookieJar = new MemoizedSentinel();

  private volatile Object httpLoggingInterceptor = new MemoizedSentinel();

  private volatile Object interceptor = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object httpManager = new MemoizedSentinel();

  private volatile Object getUserInfo = new MemoizedSentinel();

  private volatile Object gson = new MemoizedSentinel();

  private volatile Object albumSelectionConfig = new MemoizedSentinel();

  /**
   * Only stores the modules; no binding is created here, so a component that is never asked for
   * networking never builds the HTTP stack.
   */
  private DaggerGouDriveApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModule,
      ConstantModule constantModule, MediaModule mediaModule, NetworkModule networkModule) {
    this.applicationContextModule = applicationContextModule;
    this.networkModule = networkModule;
    this.constantModule = constantModule;
    this.mediaModule = mediaModule;


  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns the one cookie persistor for this component, building it from the application Context
   * on first call. Its double-checked pattern is repeated by every single-instance getter below.
   */
  private SharedPrefsCookiePersistor getSharedPrefsCookiePersistor() {
    Object local = sharedPrefsCookiePersistor;
    // Unlocked fast path: once the field holds the real object, callers return it without
    // synchronizing.
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel itself, so different bindings never block each other and threads
      // contend only while this one value is being created.
      synchronized (local) {
        // Reads the field again under the lock because another thread may have finished creating
        // the value while this one waited; without it two persistors could be built.
        local = sharedPrefsCookiePersistor;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_developFactory.provideSharedPrefsCookiePersistor$lib_base_develop(networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns the new object unless the field was already set to a different
          // one during creation, which only happens if the provider call re-entered this getter;
          // in that case it throws IllegalStateException instead of keeping two instances.
          sharedPrefsCookiePersistor = DoubleCheck.reentrantCheck(sharedPrefsCookiePersistor, local);
        }
      }
    }
    return (SharedPrefsCookiePersistor) local;
  }

  /**
   * The jar wraps the persistor from getSharedPrefsCookiePersistor, so the jar used by OkHttp and
   * the persistor handed to HttpManager are the same object.
   */
  private PersistentCookieJar getPersistentCookieJar() {
    Object local = persistentCookieJar;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = persistentCookieJar;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvidePersistentCookieJar$lib_base_developFactory.providePersistentCookieJar$lib_base_develop(networkModule, getSharedPrefsCookiePersistor());
          persistentCookieJar = DoubleCheck.reentrantCheck(persistentCookieJar, local);
        }
      }
    }
    return (PersistentCookieJar) local;
  }

  /**
   * Logging interceptor for the OkHttp client; it depends only on the network module, so creating
   * it takes no other lock.
   */
  private HttpLoggingInterceptor getHttpLoggingInterceptor() {
    Object local = httpLoggingInterceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpLoggingInterceptor;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideHttpLoggingInterceptor$lib_base_developFactory.provideHttpLoggingInterceptor$lib_base_develop(networkModule);
          httpLoggingInterceptor = DoubleCheck.reentrantCheck(httpLoggingInterceptor, local);
        }
      }
    }
    return (HttpLoggingInterceptor) local;
  }

  /**
   * Second interceptor for the OkHttp client, also built from the network module alone.
   */
  private Interceptor getInterceptor() {
    Object local = interceptor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = interceptor;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideInterceptor$lib_base_developFactory.provideInterceptor$lib_base_develop(networkModule);
          interceptor = DoubleCheck.reentrantCheck(interceptor, local);
        }
      }
    }
    return (Interceptor) local;
  }

  /**
   * While holding the okHttpClient sentinel's lock, this calls three other getters that may each
   * take their own sentinel lock, so on a fresh component the locks nest in the order client,
   * logging interceptor, interceptor, cookie jar, persistor. The locks are always nested in
   * dependency order, and no getter in that chain calls back into this one.
   */
  private OkHttpClient getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // The argument order is logging interceptor, plain interceptor, cookie jar, matching the
          // provider's parameters; swapping the two interceptor getters would hand each to the
          // wrong parameter.
          local = NetworkModule_ProvideOkHttpClient$lib_base_developFactory.provideOkHttpClient$lib_base_develop(networkModule, getHttpLoggingInterceptor(), getInterceptor(), getPersistentCookieJar());
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Retrofit is built on the same cached OkHttpClient, so requests made through Retrofit and
   * through HttpManager's client share one connection setup and one cookie jar.
   */
  private Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideRetrofit$lib_base_developFactory.provideRetrofit$lib_base_develop(networkModule, getOkHttpClient());
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * HttpManager is constructed directly rather than through a module. On a fresh component the
   * first call creates, in order, the persistor, the jar (reusing that persistor), the logging
   * interceptor, the other interceptor, the client (reusing the jar) and Retrofit (reusing the
   * client), so all four arguments are the same objects the rest of the graph uses.
   */
  private HttpManager getHttpManager() {
    Object local = httpManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpManager;
        if (local instanceof MemoizedSentinel) {
          local = new HttpManager(getSharedPrefsCookiePersistor(), getPersistentCookieJar(), getOkHttpClient(), getRetrofit());
          httpManager = DoubleCheck.reentrantCheck(httpManager, local);
        }
      }
    }
    return (HttpManager) local;
  }

  /**
   * Single GetUserInfo for the whole app, taken from the constant module on first request.
   */
  private GetUserInfo getGetUserInfo() {
    Object local = getUserInfo;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = getUserInfo;
        if (local instanceof MemoizedSentinel) {
          local = ConstantModule_ProvideGetUserInfo$lib_base_developFactory.provideGetUserInfo$lib_base_develop(constantModule);
          getUserInfo = DoubleCheck.reentrantCheck(getUserInfo, local);
        }
      }
    }
    return (GetUserInfo) local;
  }

  /**
   * Single Gson shared by every consumer of this component.
   */
  private Gson getGson() {
    Object local = gson;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gson;
        if (local instanceof MemoizedSentinel) {
          local = ConstantModule_ProvideGson$lib_base_developFactory.provideGson$lib_base_develop(constantModule);
          gson = DoubleCheck.reentrantCheck(gson, local);
        }
      }
    }
    return (Gson) local;
  }

  /**
   * Single AlbumSelectionConfig: every album and video activity injected below receives this same
   * instance, so any state it holds is seen by all of them.
   */
  private AlbumSelectionConfig getAlbumSelectionConfig() {
    Object local = albumSelectionConfig;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = albumSelectionConfig;
        if (local instanceof MemoizedSentinel) {
          local = MediaModule_ProvideAlbumSelectionConfig$componet_media_developFactory.provideAlbumSelectionConfig$componet_media_develop(mediaModule);
          albumSelectionConfig = DoubleCheck.reentrantCheck(albumSelectionConfig, local);
        }
      }
    }
    return (AlbumSelectionConfig) local;
  }

  @Override
  public void injectGouDriveApp(GouDriveApp gouDriveApp) {
    injectGouDriveApp2(gouDriveApp);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Sets three application members in order; the first, HttpManager, triggers creation of the
   * whole network chain if nothing has requested it yet.
   */
  private GouDriveApp injectGouDriveApp2(GouDriveApp instance) {
    App_MembersInjector.injectHttpManager(instance, getHttpManager());
    App_MembersInjector.injectGetUserInfo(instance, getGetUserInfo());
    App_MembersInjector.injectGson(instance, getGson());
    return instance;
  }

  /**
   * Collects the modules before the component is created; every setter rejects null, and build
   * fills in any optional module left unset.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ConstantModule constantModule;

    private MediaModule mediaModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Required; checkNotNull throws NullPointerException on null, so a missing context is reported
     * here rather than later in build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional; if never called, build creates a default ConstantModule.
     */
    public Builder constantModule(ConstantModule constantModule) {
      this.constantModule = Preconditions.checkNotNull(constantModule);
      return this;
    }

    /**
     * Optional; if never called, build creates a default MediaModule.
     */
    public Builder mediaModule(MediaModule mediaModule) {
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    /**
     * Optional; if never called, build creates a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a
     *     no-op.
     */
    @Deprecated
    public Builder userModule(UserModule userModule) {
      // Still rejects null even though the value is discarded, so a null argument fails here with
      // NullPointerException.
      Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Fails with IllegalStateException when applicationContextModule was never set; for example,
     * calling only networkModule(m) and then build throws, while calling
     * applicationContextModule(a) alone builds a component with default constant, media and
     * network modules.
     */
    public GouDriveApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (constantModule == null) {
        this.constantModule = new ConstantModule();
      }
      if (mediaModule == null) {
        this.mediaModule = new MediaModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerGouDriveApp_HiltComponents_SingletonC(applicationContextModule, constantModule, mediaModule, networkModule);
    }
  }

  /**
   * Needs no inputs, so build can be called straight away and always returns a new retained
   * component.
   */
  private final class ActivityRetainedCBuilder implements GouDriveApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public GouDriveApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Holds no fields; its only job is to start activity components, which reach shared objects
   * through the enclosing singleton.
   */
  private final class ActivityRetainedCImpl extends GouDriveApp_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * activity must be called before build, or build throws IllegalStateException.
     */
    private final class ActivityCBuilder implements GouDriveApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public GouDriveApp_HiltComponents.ActivityC build() {
        // Rejects a builder on which activity was never called, even though ActivityCImpl keeps
        // nothing from it.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Each activity gets its own instance of this component; adapters are created per injection,
     * while getAlbumSelectionConfig resolves to the singleton held by the outer component.
     */
    private final class ActivityCImpl extends GouDriveApp_HiltComponents.ActivityC {
      /**
       * The activity is accepted to satisfy the builder but not stored, because no binding here
       * needs it.
       */
      private ActivityCImpl(Activity activity) {
      }

      @Override
      public void injectGouDriveTransferHomeActivity(
          GouDriveTransferHomeActivity gouDriveTransferHomeActivity) {
      }

      @Override
      public void injectGouDriveHomeActivity(GouDriveHomeActivity gouDriveHomeActivity) {
        injectGouDriveHomeActivity2(gouDriveHomeActivity);
      }

      @Override
      public void injectChatAccountsActivity(ChatAccountsActivity chatAccountsActivity) {
        injectChatAccountsActivity2(chatAccountsActivity);
      }

      @Override
      public void injectChatMembersActivity(ChatMembersActivity chatMembersActivity) {
        injectChatMembersActivity2(chatMembersActivity);
      }

      @Override
      public void injectGouDriveChatActivity(GouDriveChatActivity gouDriveChatActivity) {
        injectGouDriveChatActivity2(gouDriveChatActivity);
      }

      @Override
      public void injectGouDriveInviteRecordActivity(
          GouDriveInviteRecordActivity gouDriveInviteRecordActivity) {
        injectGouDriveInviteRecordActivity2(gouDriveInviteRecordActivity);
      }

      @Override
      public void injectGouDriveListActivity(GouDriveListActivity gouDriveListActivity) {
        injectGouDriveListActivity2(gouDriveListActivity);
      }

      @Override
      public void injectGouDriveSearchChatLogActivity(
          GouDriveSearchChatLogActivity gouDriveSearchChatLogActivity) {
        injectGouDriveSearchChatLogActivity2(gouDriveSearchChatLogActivity);
      }

      @Override
      public void injectGouDriveSearchHomeActivity(
          GouDriveSearchHomeActivity gouDriveSearchHomeActivity) {
        injectGouDriveSearchHomeActivity2(gouDriveSearchHomeActivity);
      }

      @Override
      public void injectGouDriveSearchTypeActivity(
          GouDriveSearchTypeActivity gouDriveSearchTypeActivity) {
        injectGouDriveSearchTypeActivity2(gouDriveSearchTypeActivity);
      }

      @Override
      public void injectGouDriveShareDetailActivity(
          GouDriveShareDetailActivity gouDriveShareDetailActivity) {
        injectGouDriveShareDetailActivity2(gouDriveShareDetailActivity);
      }

      @Override
      public void injectGouDriveShareDetailListActivity(
          GouDriveShareDetailListActivity gouDriveShareDetailListActivity) {
        injectGouDriveShareDetailListActivity2(gouDriveShareDetailListActivity);
      }

      @Override
      public void injectGouDriveShareLogDetailActivity(
          GouDriveShareLogDetailActivity gouDriveShareLogDetailActivity) {
        injectGouDriveShareLogDetailActivity2(gouDriveShareLogDetailActivity);
      }

      @Override
      public void injectRecycleBinHomeActivity(RecycleBinHomeActivity recycleBinHomeActivity) {
        injectRecycleBinHomeActivity2(recycleBinHomeActivity);
      }

      @Override
      public void injectShareLogListActivity(ShareLogListActivity shareLogListActivity) {
        injectShareLogListActivity2(shareLogListActivity);
      }

      @Override
      public void injectShowBigMediaActivity(ShowBigMediaActivity showBigMediaActivity) {
        injectShowBigMediaActivity2(showBigMediaActivity);
      }

      @Override
      public void injectAlbumPickerActivity(AlbumPickerActivity albumPickerActivity) {
        injectAlbumPickerActivity2(albumPickerActivity);
      }

      @Override
      public void injectAlbumPreviewActivity(AlbumPreviewActivity albumPreviewActivity) {
        injectAlbumPreviewActivity2(albumPreviewActivity);
      }

      @Override
      public void injectAlbumSelectedActivity(AlbumSelectedActivity albumSelectedActivity) {
        injectAlbumSelectedActivity2(albumSelectedActivity);
      }

      @Override
      public void injectGallerySimplePreviewActivity(
          GallerySimplePreviewActivity gallerySimplePreviewActivity) {
        injectGallerySimplePreviewActivity2(gallerySimplePreviewActivity);
      }

      @Override
      public void injectSeeAllVideoActivity(SeeAllVideoActivity seeAllVideoActivity) {
        injectSeeAllVideoActivity2(seeAllVideoActivity);
      }

      @Override
      public void injectSeeVideoActivity(SeeVideoActivity seeVideoActivity) {
        injectSeeVideoActivity2(seeVideoActivity);
      }

      /**
       * Empty set, so no view model factory is contributed at activity level and the default
       * factory mechanism applies.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>emptySet();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * A new GouDriveListAdapter is made per injection, so two open home screens never share
       * adapter state; the same holds for every adapter created below.
       */
      private GouDriveHomeActivity injectGouDriveHomeActivity2(GouDriveHomeActivity instance) {
        BaseGouDriveListActivity_MembersInjector.injectAdapter(instance, new GouDriveListAdapter());
        return instance;
      }

      /**
       * Gives the activity its own new ChatAccountListAdapter.
       */
      private ChatAccountsActivity injectChatAccountsActivity2(ChatAccountsActivity instance) {
        ChatAccountsActivity_MembersInjector.injectAccountAdapter(instance, new ChatAccountListAdapter());
        return instance;
      }

      /**
       * Gives the activity its own new ChatMemberListAdapter.
       */
      private ChatMembersActivity injectChatMembersActivity2(ChatMembersActivity instance) {
        ChatMembersActivity_MembersInjector.injectMemberAdapter(instance, new ChatMemberListAdapter());
        return instance;
      }

      /**
       * Gives the chat screen its own new GouDriveChatAdapter.
       */
      private GouDriveChatActivity injectGouDriveChatActivity2(GouDriveChatActivity instance) {
        GouDriveChatActivity_MembersInjector.injectChatAdapter(instance, new GouDriveChatAdapter());
        return instance;
      }

      /**
       * Gives the invite record screen its own new InviteRecordAdapter.
       */
      private GouDriveInviteRecordActivity injectGouDriveInviteRecordActivity2(
          GouDriveInviteRecordActivity instance) {
        GouDriveInviteRecordActivity_MembersInjector.injectInviteRecordAdapter(instance, new InviteRecordAdapter());
        return instance;
      }

      /**
       * Uses the same base-class injector as the home screen, so both screens get the adapter
       * through the base class field.
       */
      private GouDriveListActivity injectGouDriveListActivity2(GouDriveListActivity instance) {
        BaseGouDriveListActivity_MembersInjector.injectAdapter(instance, new GouDriveListAdapter());
        return instance;
      }

      /**
       * Gives the chat log search screen its own new SearchChatLogAdapter.
       */
      private GouDriveSearchChatLogActivity injectGouDriveSearchChatLogActivity2(
          GouDriveSearchChatLogActivity instance) {
        GouDriveSearchChatLogActivity_MembersInjector.injectSearchAdapter(instance, new SearchChatLogAdapter());
        return instance;
      }

      /**
       * Sets two members: first the list adapter through the base class, then the search menu
       * adapter; each is a separate new object.
       */
      private GouDriveSearchHomeActivity injectGouDriveSearchHomeActivity2(
          GouDriveSearchHomeActivity instance) {
        BaseGouDriveListActivity_MembersInjector.injectAdapter(instance, new GouDriveListAdapter());
        GouDriveSearchHomeActivity_MembersInjector.injectSearchMenuAdapter(instance, new GouDriveSearchMenuAdapter());
        return instance;
      }

      /**
       * Like the list screen, this one receives only the base-class list adapter.
       */
      private GouDriveSearchTypeActivity injectGouDriveSearchTypeActivity2(
          GouDriveSearchTypeActivity instance) {
        BaseGouDriveListActivity_MembersInjector.injectAdapter(instance, new GouDriveListAdapter());
        return instance;
      }

      /**
       * The share detail base class receives a GouDriveListAdapter, the same adapter type used by
       * the list screens, but a new instance.
       */
      private GouDriveShareDetailActivity injectGouDriveShareDetailActivity2(
          GouDriveShareDetailActivity instance) {
        BaseShareDetailActivity_MembersInjector.injectShareDetailAdapter(instance, new GouDriveListAdapter());
        return instance;
      }

      /**
       * Shares the share detail base class injector with the previous method, so both screens get
       * a fresh GouDriveListAdapter.
       */
      private GouDriveShareDetailListActivity injectGouDriveShareDetailListActivity2(
          GouDriveShareDetailListActivity instance) {
        BaseShareDetailActivity_MembersInjector.injectShareDetailAdapter(instance, new GouDriveListAdapter());
        return instance;
      }

      /**
       * Gives the share log detail screen its own new ShareViewRecordAdapter.
       */
      private GouDriveShareLogDetailActivity injectGouDriveShareLogDetailActivity2(
          GouDriveShareLogDetailActivity instance) {
        GouDriveShareLogDetailActivity_MembersInjector.injectShareViewRecordAdapter(instance, new ShareViewRecordAdapter());
        return instance;
      }

      /**
       * Gives the recycle bin screen its own new RecycleBinTypeAdapter.
       */
      private RecycleBinHomeActivity injectRecycleBinHomeActivity2(RecycleBinHomeActivity instance) {
        RecycleBinHomeActivity_MembersInjector.injectRecycleBinTypeAdapter(instance, new RecycleBinTypeAdapter());
        return instance;
      }

      /**
       * Gives the share log list screen its own new ShareLogListAdapter.
       */
      private ShareLogListActivity injectShareLogListActivity2(ShareLogListActivity instance) {
        ShareLogListActivity_MembersInjector.injectShareLogAdapter(instance, new ShareLogListAdapter());
        return instance;
      }

      /**
       * Reuses the media module's AlbumPreviewAdapter type, but without the shared selection
       * config that the album screens receive.
       */
      private ShowBigMediaActivity injectShowBigMediaActivity2(ShowBigMediaActivity instance) {
        ShowBigMediaActivity_MembersInjector.injectPagerAdapter(instance, new AlbumPreviewAdapter());
        return instance;
      }

      /**
       * The picker adapter is new per activity, while the selection config is the singleton shared
       * with the preview, gallery and video screens.
       */
      private AlbumPickerActivity injectAlbumPickerActivity2(AlbumPickerActivity instance) {
        AlbumPickerActivity_MembersInjector.injectAdapter(instance, new AlbumPickerAdapter());
        AlbumPickerActivity_MembersInjector.injectAlbumSelectionConfig(instance, getAlbumSelectionConfig());
        return instance;
      }

      /**
       * A new preview adapter plus the shared selection config, so choices made in the picker are
       * visible here through the same object.
       */
      private AlbumPreviewActivity injectAlbumPreviewActivity2(AlbumPreviewActivity instance) {
        AlbumPreviewActivity_MembersInjector.injectAdapter(instance, new AlbumPreviewAdapter());
        AlbumPreviewActivity_MembersInjector.injectAlbumSelectionConfig(instance, getAlbumSelectionConfig());
        return instance;
      }

      /**
       * Only an adapter is injected; this screen does not receive the shared selection config.
       */
      private AlbumSelectedActivity injectAlbumSelectedActivity2(AlbumSelectedActivity instance) {
        AlbumSelectedActivity_MembersInjector.injectAdapter(instance, new AlbumBaseAdapter());
        return instance;
      }

      /**
       * A new preview adapter and the shared selection config instance.
       */
      private GallerySimplePreviewActivity injectGallerySimplePreviewActivity2(
          GallerySimplePreviewActivity instance) {
        GallerySimplePreviewActivity_MembersInjector.injectAdapter(instance, new GallerySimplePreviewAdapter());
        GallerySimplePreviewActivity_MembersInjector.injectAlbumSelectionConfig(instance, getAlbumSelectionConfig());
        return instance;
      }

      /**
       * Receives a new AlbumBaseAdapter and no selection config.
       */
      private SeeAllVideoActivity injectSeeAllVideoActivity2(SeeAllVideoActivity instance) {
        SeeAllVideoActivity_MembersInjector.injectAdapter(instance, new AlbumBaseAdapter());
        return instance;
      }

      /**
       * A new AlbumPreviewAdapter plus the shared selection config.
       */
      private SeeVideoActivity injectSeeVideoActivity2(SeeVideoActivity instance) {
        SeeVideoActivity_MembersInjector.injectAdapter(instance, new AlbumPreviewAdapter());
        SeeVideoActivity_MembersInjector.injectAlbumSelectionConfig(instance, getAlbumSelectionConfig());
        return instance;
      }

      /**
       * fragment must be called before build, or build throws IllegalStateException.
       */
      private final class FragmentCBuilder implements GouDriveApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public GouDriveApp_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Created once per fragment; it keeps no reference to the fragment because its injections
       * need only new adapters.
       */
      private final class FragmentCImpl extends GouDriveApp_HiltComponents.FragmentC {
        private FragmentCImpl(Fragment fragment) {
        }

        @Override
        public void injectGouDriveDownLoadFileListFragment(
            GouDriveDownLoadFileListFragment gouDriveDownLoadFileListFragment) {
          injectGouDriveDownLoadFileListFragment2(gouDriveDownLoadFileListFragment);
        }

        @Override
        public void injectGouDriveUploadFileListFragment(
            GouDriveUploadFileListFragment gouDriveUploadFileListFragment) {
          injectGouDriveUploadFileListFragment2(gouDriveUploadFileListFragment);
        }

        /**
         * Empty set, so fragments get no view model factories from this component.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.<ViewModelProvider.Factory>emptySet();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Each download list fragment gets its own new DownLoadFileListAdapter.
         */
        private GouDriveDownLoadFileListFragment injectGouDriveDownLoadFileListFragment2(
            GouDriveDownLoadFileListFragment instance) {
          GouDriveDownLoadFileListFragment_MembersInjector.injectDownLoadFileListAdapter(instance, new DownLoadFileListAdapter());
          return instance;
        }

        /**
         * Each upload list fragment gets its own new UploadFileListAdapter.
         */
        private GouDriveUploadFileListFragment injectGouDriveUploadFileListFragment2(
            GouDriveUploadFileListFragment instance) {
          GouDriveUploadFileListFragment_MembersInjector.injectUploadFileListAdapter(instance, new UploadFileListAdapter());
          return instance;
        }

        /**
         * view must be called before build; checkNotNull rejects null and build rejects a builder
         * that was never given a view.
         */
        private final class ViewWithFragmentCBuilder implements GouDriveApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public GouDriveApp_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Accepts the view but stores nothing, because no binding in this scope needs it.
         */
        private final class ViewWithFragmentCImpl extends GouDriveApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {
          }
        }
      }

      /**
       * Same contract as the fragment view builder: a non-null view is required before build.
       */
      private final class ViewCBuilder implements GouDriveApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public GouDriveApp_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Holds nothing; the view is only needed to pass the builder's requirement check.
       */
      private final class ViewCImpl extends GouDriveApp_HiltComponents.ViewC {
        private ViewCImpl(View view) {
        }
      }
    }
  }

  /**
   * service must be set before build, or build throws IllegalStateException.
   */
  private final class ServiceCBuilder implements GouDriveApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GouDriveApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Has no injection methods, so the service passed in is not kept.
   */
  private final class ServiceCImpl extends GouDriveApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {
    }
  }
}
