package com.brivovex.mobile.android.moosdk.ui.base.activitiy;

import com.brivovex.mobile.android.moosdk.config.MooConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Written as the Dagger compiler would for the @Inject fields of BaseActivity and its superclasses (the processor does not run on this tree). */
public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<MooConfiguration> mooConfigurationProvider;

  public BaseActivityMembersInjector(Provider<MooConfiguration> mooConfigurationProvider) {
    this.mooConfigurationProvider = mooConfigurationProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<MooConfiguration> mooConfigurationProvider) {
    return new BaseActivityMembersInjector(mooConfigurationProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMooConfiguration(instance, mooConfigurationProvider.get());
  }

  public static void injectMooConfiguration(BaseActivity instance, MooConfiguration mooConfiguration) {
    instance.mooConfiguration = mooConfiguration;
  }
}
