/*
 * Builds the application-wide Toothpick bindings from a Context: schedulers, app info, system
 * services, navigation, notifications, analytics and shared holders. Bindings made with toInstance
 * are created once, while the module is being constructed; class bindings are created by Toothpick
 * on injection, and are shared only where singleton() or providesSingleton() is chained.
 * Navigation uses one global Cicerone whose Router and NavigatorHolder are bound without a
 * qualifier. bindRouter then adds, for every qualifier in routers, a FlowRouter and a
 * NavigatorHolder named by that qualifier, each built on a separate Cicerone that wraps the global
 * router.
 */
package io.ralravio.di.module

import android.content.Context
import android.os.Vibrator
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.google.firebase.analytics.FirebaseAnalytics
import io.ralravio.core.data.call.CallPlatformIntractions
import io.ralravio.core.data.chatselection.ChatSelectionHolder
import io.ralravio.core.data.file.GlobalUploadNotifier
import io.ralravio.core.data.file.GlobalUploadObserver
import io.ralravio.core.data.icon.IconLoader
import io.ralravio.core.data.infoDump.InfoDumpHolder
import io.ralravio.core.data.lifecycle.LifecycleObserverDelegate
import io.ralravio.core.data.lifecycle.LifecycleObserverDelegateImpl
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.data.string.StringManager
import io.ralravio.core.data.string.StringManagerImpl
import io.ralravio.core.device.AppInfoProvider
import io.ralravio.core.di.routers
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.schedulers.AppSchedulers
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.navigation.CaptchaRequestNotifier
import io.ralravio.core.system.status.AppStatusNotifier
import io.ralravio.di.provider.FirebaseAnalyticsProvider
import io.ralravio.di.provider.NotificationHandlerProvider
import io.ralravio.glide.GlideIconLoader
import io.ralravio.legacy.ShareWrapper
import io.ralravio.platform.AndroidCallNotificationsHandler
import io.ralravio.platform.AndroidNativeNotificationController
import io.ralravio.platform.NotificationHandler
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.call.CallInviteDelegate
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.global.ErrorHandler
import kotlin.reflect.KClass
import toothpick.config.Module
import toothpick.ktp.binding.bind

class AppModule(context: Context) : Module() {

    init {
        bind(Context::class.java)
            .toInstance(context)
        bind(SchedulersProvider::class.java)
            .toInstance(AppSchedulers())
        bind(AppInfoProvider::class.java)
            .toInstance(AppInfoProvider(context))
        bind(AppStatusNotifier::class.java)
            .singleton()
        bind(LifecycleObserverDelegate::class.java)
            .to(LifecycleObserverDelegateImpl::class.java)
            .singleton()
        // The as cast throws while the module is being built if the system returns null or another
        // type for this service.
        bind(Vibrator::class.java)
            .toInstance(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

        // Created once here, so the unqualified Router and every FlowRouter built in bindRouter
        // chain to the same root router instance.
        val cicerone = Cicerone.create()
        bind(Router::class.java)
            .toInstance(cicerone.router)
        bind(NavigatorHolder::class.java)
            .toInstance(cicerone.getNavigatorHolder())

        // Each flow qualifier gets its own router chained to the global one
        for (router in routers) {
            bindRouter(router, cicerone.router)
        }

        bind(ErrorHandler::class.java)
            .singleton()
        // No singleton() is chained here, so this binding by itself does not make Toothpick share
        // one IconLoader instance.
        bind(IconLoader::class.java)
            .to(GlideIconLoader::class.java)

        bind(NotificationController::class.java)
            .to(AndroidNativeNotificationController::class.java)
        // One instance shared by every injection; it is the holder PushInteractor writes the push
        // token and device id into.
        bind(InfoDumpHolder::class.java)
            .toInstance(InfoDumpHolder())
        bind(SystemMessageNotifier::class.java)
            .toInstance(SystemMessageNotifier(context))
        bind(EventBus::class.java)
            .toInstance(EventBus())
        bind(StringManager::class.java)
            .to(StringManagerImpl::class.java)
        bind(PostsInteractor::class.java).singleton()
        bind(CallInteractorLegacy::class.java)
        bind(ShareWrapper::class.java).singleton()
        // Toothpick builds the handler through NotificationHandlerProvider, and providesSingleton
        // keeps the first result for every later injection in the scope.
        bind(NotificationHandler::class.java)
            .toProvider(NotificationHandlerProvider::class.java)
            .providesSingleton()
        bind(CallPlatformIntractions::class.java)
            .to(AndroidCallNotificationsHandler::class.java)

        bind(ChatSelectionHolder::class.java).singleton()
        bind(GlobalUploadNotifier::class.java).singleton()
        bind(GlobalUploadObserver::class.java).singleton()
        bind<FirebaseAnalytics>()
            .toProvider(FirebaseAnalyticsProvider::class)
            .providesSingleton()
        bind(CaptchaRequestNotifier::class.java).singleton()
        bind(CallInviteDelegate::class.java)
            .singleton()
    }


    /**
     * Creates a child Cicerone whose FlowRouter wraps the given parent router, then binds its
     * FlowRouter and NavigatorHolder under the routerName qualifier, so an injection point
     * annotated with that qualifier receives this flow's pair, while unqualified injections still
     * get the global ones.
     */
    private fun bindRouter(routerName: KClass<out Annotation>, router: Router) {
        val cicerone = Cicerone.create(FlowRouter(router))

        bind<FlowRouter>()
            .withName(routerName).toInstance(cicerone.router)
        bind<NavigatorHolder>()
            .withName(routerName).toInstance(cicerone.getNavigatorHolder())

    }
}
