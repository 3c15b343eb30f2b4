/*
 * Builds a maintenance-and-settings screen as a Moxy MVP view. Every button, the HTTP-log switch
 * and the back arrow only pass the event on to AdvancedOptionsPresenter. The presenter sends state
 * back through the AdvancedOptionsView overrides: the server URL, the selected theme, the switch
 * state, a log file to share and a theme to apply. The presenter comes from the fragment's
 * Toothpick scope, and installModules adds the AdvancedOptionsInteractor binding to that scope. A
 * fixed changelog text, chosen once per fragment instance, is written into the layout after all
 * listeners are attached. Applying a theme ends with the host activity being recreated.
 */
package io.ralravio.ui.advancedoptions

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import io.ralravio.R
import io.ralravio.core.extension.isRalravioApp
import io.ralravio.core.extension.setAppTheme
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentAdvancedOptionsBinding

import java.io.File

import moxy.ktx.MoxyKtxDelegate

import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Moxy routes the presenter's calls to the AdvancedOptionsView overrides below. Each override
 * touches views only inside onBinding, and none of the click handlers decides anything itself. Any
 * rule about what a button does therefore lives in the presenter, not here.
 */
class AdvancedOptionsMvpFragment :
    BindingMvpFragment<FragmentAdvancedOptionsBinding>(),
    AdvancedOptionsView {

    /**
     * Picked once, when the fragment instance is constructed, from isRalravioApp. The first branch
     * is the English list and the second the Russian one. Each block is a raw string, so its line
     * breaks and trailing spaces are shown as written.
     */
    private val changelogText = if (isRalravioApp()) {
        """--- 2.9.5 ---    
- Feature: Incoming call screen redesign
- Fix: Changed the sorting of branches
- Fix: Application optimization

--- 2.9.4 ---
- Feature: Added a branches section to the application
- Update: Displaying chat tags in the chat list
- Fix: Application optimization

--- 2.9.3 ---
- Fix: Application optimization

--- 2.9.2 ---
- Update: Added additional reactions
- Update: Users not present in the call are highlighted

--- 2.9.1 ---
- Fix: Major refactoring of the application

--- 2.9.0 ---
- Feature: Redesign top panel
- Fix: Application optimization

--- 2.8.9 ---
- Feature: List of users absent from the call. Using the invite button to add to the call
- Fix: Application optimization
    
--- 2.8.8 ---
- Update: New design on the team list
- Update: Reactions push
- Update: Added the ability to enable two-factor authentication
- Fix: Application optimization

--- 2.8.7 ---
- Feature: Flexible push settings in the application
- Update: New reactions to messages
- Update: Added checkboxes in text post
- Fix: Application optimization

--- 2.8.6 ---
- Feature: Added a hint to messages
- Fix: Application optimization

--- 2.8.5 ---
- Feature: Sending time with time zone and date
- Feature: Unsent message can be copied
- Fix: Application optimization

--- 2.8.4 ---
- Feature: Add co-editing capability using a hashtag #shareedit
- Update: Add #tel by pressing to open the dialing of phone numbers

--- 2.8.3 ---
- Fix: Android 14 and higher file takes a long time to download
- Fix: Application optimization

--- 2.8.2 ---
- Feature: Add co-editing capability using a hashtag #shareedit
- Update: Add color scheme to user statuses
- Fix: Application optimization

--- 2.8.1 ---
- Hotfix: Fixed a critical bug when using chat with two-factor authentication 

--- 2.8.0 ---
- Update: Hex color display support in chat
- Fix: Application optimization

--- 2.7.9 ---
- Feature: Updated reminders design
- Fix: Application optimization

--- 2.7.8 ---
- Update: New top bar design in the chat list
- Update: Add chat edit fields
- Fix: Application optimization

--- 2.7.7 ---
- Fix: Application optimization

--- 2.7.6 ---
- Feature: Updated user profile design
- Feature: Added user status and team status to user profiles
- Fix: Avatars didn't load in android 9
- Fix: Application optimization

--- 2.7.5 ---
- Feature: The connection does not break if you switch from mobile internet to Wi-Fi
- Feature: Added a password recovery window
- Fix: The sound in bluetooth headphones

--- 2.7.4 ---
- Fix: Application optimization

--- 2.7.3 ---
- Hotfix: Updated certificates for calls

--- 2.7.2 ---
- Update: Displaying time in your phone's time zone
- Fix: File downloading crashes
        
--- 2.7.1 ---
- Feature: In the display settings there are two new items: sorting for favorites, sorting for the rest of the list
- Update: Displaying time in your phone's time zone

--- 2.7.0 ---
- Update: Authorization feature
- Update: Added a function to remove a user in the profile
- Fix: Application optimization

--- 2.6.9 ---
- Feature: Bot actions
- Update: Change language window in the profile
- Fix: Application optimization

--- 2.6.8 ---
- Fix: Application optimization
        
--- 2.6.7 ---
- Fix: Application optimization
        
--- 2.6.6 ---
- Fix: Application optimization

--- 2.6.5 ---
- Update: Context menu redesign
        
--- 2.6.4 ---
- Fix: Application optimization

--- 2.6.3 ---
- Fix: Log out the application when the session in your profile is deleted
- Fix: Application optimization

--- 2.6.2 ---
- Feature: Added video calls

--- 2.6.1 ---
- Fix: Application optimization

--- 2.6.0 ---
- Fix: Application optimization
                
--- 2.5.9 ---
- Fix: Application optimization

--- 2.5.8 ---
- Feature: Application will notify you of the update
- Fix: Headphone won't connect without permission access
- Fix: Deleting non-your messages in private chat
- Fix: Application optimization
        
--- 2.5.7 ---
- Fix: Fixed speaker switch on call
                
--- 2.5.6 ---
- Fix: Application optimization

--- 2.5.5 ---
- Feature: Call screen redesign
- Fix: Refactoring Dark/Light theme
- Fix: Application optimization

--- 2.5.4 ---
- Feature: Added the ability to hide the display of tags in the chat list
- Update: Added new reactions
- Fix: Application optimization

--- 2.5.3 ---
- Feature: Added the ability to create polls
- Update: Added pagination of bookmarks
- Fix: Application optimization

--- 2.5.2 ---
- Fix: Application optimization
                
--- 2.5.1 ---
- Fix: Call optimization
- Fix: Duplicate notifications
                
--- 2.5.0 ---
- Feature: Redesign profile view
- Feature: Added polls to the app

--- 2.4.9 ---
- Feature: Added polls to the app

--- 2.4.8 ---
- Fix: Application optimization

--- 2.4.7 ---
- Feature: Added reactions to messages

--- 2.4.6 ---
- Feature: Tags added in chats list;
- Add Terms & Conditions policy

--- 2.4.5 ---
- Fix: Application optimization

--- 2.4.4 ---
- Fix: Application optimization

--- 2.4.3 ---
- Fix: Application optimization

--- 2.4.2 ---
- Fix: Application optimization
        
--- 2.4.1 ---
- Fix: Application optimization

--- 2.4.0 ---
- Fix: Application optimization

--- 2.3.9 ---
- Fix: Application optimization

--- 2.3.8 ---
- Fix: Application optimization

--- 2.3.7 ---
- Fix: Application optimization

--- 2.3.6 ---
- Fix: Application optimization

--- 2.3.5 ---
- Fix: Application optimization

--- 2.3.4 ---
- Update: Added file sharing in other applications
- Fix: Application optimization

--- 2.3.3 ---
- Fix: Application optimization

--- 2.3.2 ---
- Fix: Application optimization

--- 2.3.1 ---
- Fix: Application optimization

--- 2.3.0 ---
- Feature: Add group configuration screen

--- 2.2.9 ---
- Fix: Application optimization

--- 2.2.8 ---
- Fix: Application optimization

--- 2.2.7 ---
- Fix: Application optimization

--- 2.2.6 ---
- Feature: Show connection status  in notification
- Fix: Application optimization

--- 2.2.5 ---
- Update: You can create a pin post in a private chat
- Update: Improve connections with bad internet
- Fix: Application optimization

--- 2.2.4 ---
- Fix: Application optimization

--- 2.2.3 ---
- Feature: Add push notifications for Huawei phones
- Fix: Application optimization
            
--- 2.2.2 ---
- Hot Fix: Fixed critical bug
    
--- 2.2.1 ---
- Fix: Application optimization

--- 2.2.0 ---
- Feature: New Push-call
- Fix: Application optimization

--- 2.1.9 ---
- Fix: Application optimization
        
--- 2.1.8 ---
- Hot Fix: Fixed critical bug
    
--- 2.1.7 ---
- Fix: Reverse image of screen sharing in video call
- Fix: Application optimization

--- 2.1.6 ---
- Fix: Application optimization

--- 2.1.5 ---
- Fix: Application optimization     

--- 2.1.4 ---
- Feature: Add Video Calls
- Fix: Deferred posts
- Fix: Application optimization
        
--- 2.1.3 ---
- Feature: Add deferred posts

--- 2.1.2 ---
- Fix: Application optimization

--- 2.1.1 ---
- Feature: Add strikethrough text to messages
- Feature: Change profile avatar
- Fix: Fix ringtone and vibration in Calls
- Fix: Multiple documents are not sent to the chat
- Fix: Application optimization

--- 2.1.0 ---
- Feature: New version of Calls

--- 2.0.9 ---
- Fix: Application optimization
- Fix: Incorrect work of push notifications on android 11

--- 2.0.8 ---
- Fix: Application optimization

---- 2.0.7 ----
- Feature: Add scroll down arrow in chat; 
- Fix: Large video files are not uploaded;
- Fix: Show broken posts in chat;
  
---- 2.0.6 ----
= Feature: Add "Do Not Disturb" status in profile
- Feature: Add custom status 

---- 2.0.5 ----
- Feature: copy / send a user's nickname
- Feature: read-only chats

---- 2.0.4 ----
- Update: Sync calls

---- 2.0.3 ----
- Update: performance in low connections
- Update: invite info screen
- Fix: hide time limit posts
- Fix: broken posts resend fix

---- 2.0.2 ----
- Update: invites ui updated

---- 2.0.1 ----
- Fix: self avatar on another user
- Fix: avatar blinking on deleter user
- Fix: reply with quote fix

---- 2.0.0 ----
- Feature: invite qr - scan
- Update: top chat panel ui updated
- Fix: display custom title for chat
- Fix: file attach icons updated

---- 1.9.9 ----
- Update: paragraph answer ui updated

---- 1.9.8 ----
- Update: screen rotation
- Update: registration updated
- Update: add phone number in profile
- Fix: mentions colors fix

---- 1.9.7 ----
- Update: Restore password
- Update: Push subscribe api
- Fix: Forbid send empty posts
- Fix: Download files
- Fix: Microphone access bug

---- 1.9.6 ----
- Update: Search when file sharing
- Update: Works with api updated

---- 1.9.5 ----
- Fix: File saving ui fixes
- Fix: Date timezone fixes

---- 1.9.4 ----
- Update: invites QR
- Fix: 2step fixes
- Fix: Back button fixes
- Fix: Socket problems on first login

---- 1.9.3 ----
- Update: invites to chat

---- 1.9.2 ----
- Fix: translation fix
- Fix: keyboard in search page
- Fix: mentions page users statuses
- Fix: show more button on dark theme
- Fix: show error on posts search page
- Fix: download text files fix

---- 1.9.1 ----
- Update: reply to paragraph
- Fix: all and online mentions warning

---- 1.9.0 ----
- Update: refactor
- Fix: invites

---- 1.8.9 ----
- Update: api updated
- Fix: files in reminders
- Fix: app freezes

---- 1.8.8 ----
- Update: file uploading state
- Fix: fix crash on chat list scroll
- Fix: camera on android 11
- Fix: warning "chat not found" instead of going to a blank screen
- Fix: posts multiselect fix
- Fix: show posts with files for mentions and reminds

---- 1.8.7 ----
- Update: create team
- Fix: freezes when scrolling

---- 1.8.6 ----
- Update: attach files ui
- Update: add user with mention in team visible chats
- Update: post selection updates
- Fix: mentions list when empty

---- 1.8.5 ----
- Update: multiple post selection
- Fix: chat freezes

---- 1.8.4 ----
- Fix: Two step protection fixes
- Fix: Who read ui fix
- Fix: Sync users fix
- Fix: Link encoding fix
- Fix: Sockets connection fix

---- 1.8.3 ----
- Ui: call button moved
- Fix: frozen push fix
- Fix: last read post fix
- Fix: avatar show fix
- Fix: image compression

---- 1.8.2 ----
- Feature: Video inside app
- Update: Photo Gallery, convenient call list
- Fix: Change theme without restart, SVG images showing


---- 1.8.1 ----
- Update: post edit mode UI
- Fix: edit post reply


---- 1.8.0 ----
- Update: post edit fix
- Update: saving files


---- 1.7.9 ----
- Update: Images cache
- Update: Dark scheme updated
- Fix: text input cursor fix

---- 1.1.1 ----
- Update: Calls bugs fixes
- Update: Show typing
- Fix: Img show fixes

---- 1.1.0 ----
- Update: Calls update ui
- Update: Calls bugs fixes

---- 1.0.9 ----
- Feature: Invites
- Update: Calls - test mode
- Update: Open files ui update

---- 1.0.8 ----
- Update: User info page
- Fix: File uploading fix
- Fix: timezone fix

---- 1.0.7 ----
- Update: Bookmarks
- Fix: Push optimisations
- Fix: timezone fix

---- 1.0.6 ----
- Update: Teams
- Fix: Self mention for groups
- Fix: Progress when images loading
- Fix: Push optimisations

---- 1.0.5 ----
- Feature: sharing data
- Feature: Draft text
- Update: multiple files upload
- Update: dark theme updates
- Fix: create reminder fix
- Fix: add users to chat autocomplete
- Fix: overhead image compression
- Fix: image errors on first authorisation
- Fix: quit from chat

---- 1.0.4 ----
- Update: network traffic optimisation
- Update: dark theme
- Fix: self post unread
- Fix: clear message on select
- Fix: File savings fixes


---- 1.0.3 ----
- First release
---------------
---------------
"""
    } else {
        """--- 2.9.4 ---
- Новая функция: Добавили раздел веток в приложение
- Повышена стабильность и производительность приложения

--- 2.9.3 ---
- Повышена стабильность и производительность приложения

--- 2.9.2 ---
- Обновление: Добавили больше реакций
- Обновление: Добавили подсветку для пользователей, которые не в звонке
            
--- 2.9.1 ---
- Повышена стабильность и производительность приложения

--- 2.9.0 ---
- Обновление: Редизайн верхней панели списка чатов
- Повышена стабильность и производительность приложения

--- 2.8.9 ---
- Новая функция: Добавлен список пользователей, не участвующих в звонке, а также кнопка для их приглашения. Теперь организовать общение стало еще проще!
- Обновление: Переработанные уведомления. Теперь Вы будете получать более четкие и информативные уведомления.

--- 2.8.8 ---
- Новый дизайн на списке команд
- Приходят пуши на реакции
- Добавили возможность установить двухфакторная аутентификация
- Исправлены ошибки
    
--- 2.8.7 ---
- Добавлены новые реакции
- Добавлены настройки push-уведомлений
- Добавлено отображение чекбоксов
- Повышена стабильность и производительность приложения

--- 2.8.6 ---    
- Добавили функцию подсказки в сообщения
- Исправлены ошибки

--- 2.8.2 ---    
- Новая функция: добавили хештег #shareedit, который разрешает редактировать чужое сообщение
- Обновление: Добавили цветовую схему в статусы пользователей
- Повышена стабильность и производительность приложения

--- 2.8.1 ---
- Повышена стабильность и производительность приложения
    
--- 2.7.9 ---
- Первый релиз"""
    }

    /**
     * Nothing is cached in a field. Each read goes through presenterDelegate.getValue, passing
     * this fragment and the property reference as an ordinary delegate read would.
     */
    private val presenter: AdvancedOptionsPresenter
        get() = presenterDelegate.getValue(this, ::presenter)

    /**
     * The delegate is registered with mvpDelegate under a tag made from the presenter's class name
     * plus ".presenter", and Moxy uses that tag to keep track of this view's presenter. The lambda
     * is the factory Moxy calls when it needs to create the presenter.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, AdvancedOptionsPresenter::class.java.name + ".presenter", {
        // Toothpick builds the presenter and supplies its injected dependencies from this
        // fragment's scope. Any binding it relies on, such as the interactor added in
        // installModules, must already be installed when this runs.
        scope.getInstance(AdvancedOptionsPresenter::class.java)
    })

    /**
     * Adds this screen's own bindings on top of whatever the base class installs into the same
     * scope.
     */
    override fun installModules(scope: Scope) {
        // The base modules are installed first, and this screen's module is added after them.
        super.installModules(scope)
        scope.installModules(module {
            // Every request for AdvancedOptionsInteractor resolved through this scope gets an
            // AdvancedOptionsInteractorImpl built by Toothpick.
            bind<AdvancedOptionsInteractor>().toClass<AdvancedOptionsInteractorImpl>()
        })
    }

    /**
     * The base view setup runs first, then all listeners are attached, then the changelog is
     * filled in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // The toolbar arrow calls presenter.onBackPressed directly. The fragment's own
            // onBackPressed override calls super first and then the same presenter method.
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }
            // These handlers take no arguments from the view, so the presenter alone decides what
            // a click means.
            dropDatabase.setOnClickListener {
                presenter.onDropClick()
            }
            closeApp.setOnClickListener {
                presenter.onCloseClick()
            }
            pushDump.setOnClickListener {
                presenter.onCopyPushDumpClick()
            }
            editApiServerBtn.setOnClickListener {
                presenter.goToEditServerScreen()
            }
            // The three theme buttons each pass a fixed AppTheme constant, so this block holds the
            // mapping from button to theme. The highlight on the buttons is drawn only when the
            // presenter calls setSelectedTheme.
            lightTheme.setOnClickListener {
                presenter.onThemeClick(AppTheme.Light)
            }
            darkTheme.setOnClickListener {
                presenter.onThemeClick(AppTheme.Dark)
            }
            autoTheme.setOnClickListener {
                presenter.onThemeClick(AppTheme.Auto)
            }
            callSettings.setOnClickListener {
                presenter.onCallSettingsClick()
            }
            updateCookie.setOnClickListener {
                presenter.onUpdateCookieClick()
            }
            deleteProfile.setOnClickListener {
                presenter.onDeleteProfileClick()
            }
            // A shared listener field is used instead of an inline lambda so that
            // setHttpLogEnabled can detach and reattach this exact instance.
            chucker.setOnCheckedChangeListener(onCheckChangeListener)
            exportLogs.setOnClickListener {
                presenter.onExportLogsClick()
            }
            clearLogs.setOnClickListener {
                presenter.onRemoveLogsClick()
            }
        }
        // The changelog is written on every view creation because the text is not kept in saved
        // state by this code.
        setChangelog()
    }

    /**
     * Property initializers run in the constructor in declaration order. This field is therefore
     * set before onViewCreated runs, even though it is declared below it. The presenter is read
     * only when the switch actually changes, not when the listener is created.
     */
    private val onCheckChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onHttpLogChangeListener(isChecked)
    }

    /**
     * setText replaces the field's whole content. If the presenter calls this again, any text the
     * user typed there is overwritten.
     */
    override fun setServerHost(url: String) {
        onBinding {
            apiServerUrl.setText(url)
        }
    }

    /**
     * Exactly one of the three buttons gets the bg_active_border drawable and the other two are
     * set to transparent. This clears a highlight left over from the previous selection. For
     * example, Dark gives darkTheme the border, and lightTheme and autoTheme lose any border they
     * had.
     */
    override fun setSelectedTheme(appTheme: AppTheme) {
        onBinding {
            when(appTheme) {
                AppTheme.Light -> {
                    lightTheme.setBackgroundResource(R.drawable.bg_active_border)
                    // A transparent color replaces the border drawable as the background, so no
                    // outline stays visible. requireContext throws if the fragment is no longer
                    // attached when this runs.
                    darkTheme.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                    autoTheme.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                }
                AppTheme.Dark -> {
                    darkTheme.setBackgroundResource(R.drawable.bg_active_border)
                    lightTheme.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                    autoTheme.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                }
                // Auto follows the same pattern: autoTheme alone gets the active border.
                AppTheme.Auto -> {
                    autoTheme.setBackgroundResource(R.drawable.bg_active_border)
                    darkTheme.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                    lightTheme.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                }
            }
        }
    }

    /**
     * If the presenter calls setHttpLogEnabled(true), the switch shows checked, but
     * onHttpLogChangeListener(true) is not sent back. That only happens when the user taps the
     * switch.
     */
    override fun setHttpLogEnabled(it: Boolean) {
        onBinding {
            // Detach the listener so the programmatic change is not reported back to the presenter
            chucker.setOnCheckedChangeListener(null)
            chucker.setChecked(it)
            // The same listener instance is reattached, so later user taps on the switch reach
            // onHttpLogChangeListener again.
            chucker.setOnCheckedChangeListener(onCheckChangeListener)
        }
    }

    /**
     * The MIME type is fixed to text/csv whatever the file holds. Apps offered in the share sheet
     * choose themselves based on that type.
     */
    override fun shareLogsFile(it: File) {
        shareFile(it, "text/csv")
    }

    /**
     * changelogText is already fixed when the instance is built, so every call writes the same
     * text.
     */
    private fun setChangelog() {
        onBinding {
            changelog.setText(changelogText)
        }
    }

    /**
     * The theme is handed to the activity first, and the recreate comes after, so the rebuilt
     * activity can start with the new theme. If the activity is not an AppCompatActivity, the safe
     * cast skips setAppTheme, but recreate still runs.
     */
    override fun recreateAndSet(appTheme: AppTheme) {
        (requireActivity() as? AppCompatActivity)?.setAppTheme(appTheme)
        // recreate destroys the activity and builds a new instance, and this fragment's view is
        // created again with it.
        getActivity()?.recreate()
    }

    /**
     * Whatever the base class does on back runs first, then the presenter is told.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // This is the same presenter call the toolbar arrow makes, so both paths end in one
        // presenter method.
        presenter.onBackPressed()
    }
}
