/*
 * Holds the account type, account name and auth-token type that describe one kind of account, and
 * picks a concrete subclass through the Companion factory. The constructor checks its arguments
 * for null and stores them unchanged, and getters expose only the type and the auth-token type.
 */
package app.account;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AccountInfo {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String accountName;
    private final String accountType;
    private final String authTokenType;

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Upper-cases the fixed key "ox" with Locale.ROOT, so the result does not depend on the
         * device locale, and maps the resulting "OX" to DefaultAccountInfo. The other branches
         * apply only to other keys, and an unknown key throws IllegalStateException.
         */
        public final AccountInfo create() {
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperCase = "ox".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            switch (upperCase) {
                case "OBS":
                    return new EnterpriseAccountInfo();
                case "OX":
                    return new DefaultAccountInfo();
                case "IOLLIBERO":
                    return new ConsumerPortalAccountInfo();
                case "IOLBUSINESS":
                    return new BusinessPortalAccountInfo();
                case "TELEKOM":
                    return new CarrierAccountInfo();
                case "KPN":
                    return new TelecomAccountInfo();
                case "MIJNDOMEIN":
                    return new HostingAccountInfo();
                default:
                    throw new IllegalStateException("No valid AccountInfo found");
            }
        }
    }

    /**
     * Arguments come in the order type, name, auth-token type; a null argument fails its check
     * before any field is assigned.
     */
    public AccountInfo(String type, String name, String authTokenType) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(authTokenType, "authTokenType");
        this.accountType = type;
        this.accountName = name;
        this.authTokenType = authTokenType;
    }

    public final String getType() {
        return this.accountType;
    }

    public final String getAuthTokenType() {
        return this.authTokenType;
    }
}
