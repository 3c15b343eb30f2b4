// Stand-in for Google's sign-in service behind play-services-auth's GoogleAuthUtil (it can't be reached here): a
// Robolectric shadow of the one member this app calls. The token comes from the device's account store
// (AccountManager), where the Google account keeps its tokens. On for every run (src/test/resources/
// robolectric.properties).
package stubhost

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleAuthUtil::class)
class GoogleAuthUtilStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getToken(context: Context, account: Account, scope: String): String =
            AccountManager.get(context).blockingGetAuthToken(account, scope, true)
                ?: throw GoogleAuthException("No token for ${account.name}")
    }
}
