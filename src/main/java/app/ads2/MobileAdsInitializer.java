/*
 * Runs Google Mobile Ads start-up as a Kotlin coroutine body. invoke uses create to build a fresh
 * instance bound to the given continuation, then runs invokeSuspend on it at once with Unit.
 * invokeSuspend has no suspension point, so one call does all the work: it rethrows a failed
 * resume result, sets a test-device configuration only when its id is non-empty, initializes the
 * SDK with the stored context, unmutes ads and returns Unit.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.callbacks.ExtendedStatusListener;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import utils.FileUtils;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MobileAdsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

   public MobileAdsInitializer(Context context, Continuation continuation) {
      super(2, continuation);
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new MobileAdsInitializer(this.context, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A coroutine resumed with a failed Result rethrows its exception here, before any SDK call
      // is made.
      ResultKt.throwOnFailure(result);
      Application application = c_2.e(this.context);
      if(application instanceof ExtendedStatusListener) {
         ((ExtendedStatusListener)application).getClass();
      }

      String testDeviceId = "";
      // Request configuration is set before MobileAds.initialize so that it is already in place
      // when the SDK starts.
      if(!TextUtils.isEmpty(testDeviceId)) {
         RequestConfiguration configuration = (new RequestConfiguration.Builder()).setTestDeviceIds(FileUtils.asList(new String[]{testDeviceId})).build();
         Intrinsics.checkNotNullExpressionValue(configuration, "build(...)");
         MobileAds.setRequestConfiguration(configuration);
      }

      application = c_2.e(this.context);
      if(application instanceof ExtendedStatusListener) {
         ((ExtendedStatusListener)application).getClass();
      }

      MobileAds.initialize(this.context);
      MobileAds.setAppMuted(false);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument is only cast and passed to create; the new instance, not this one, runs
      // the body.
      return ((MobileAdsInitializer)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
