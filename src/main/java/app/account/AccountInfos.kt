package app.account

/** The account descriptor of each brand [AccountInfo.Companion.create] can pick: AccountManager type, name, token type. */
class DefaultAccountInfo : AccountInfo("com.calralia.drive.vanilla", "Drive", "com.calralia.drive.vanilla.session")

class EnterpriseAccountInfo : AccountInfo("com.calralia.drive.enterprise", "Drive", "com.calralia.drive.enterprise.session")

class ConsumerPortalAccountInfo : AccountInfo("com.calralia.drive.consumer", "Drive", "com.calralia.drive.consumer.session")

class BusinessPortalAccountInfo : AccountInfo("com.calralia.drive.business", "Drive", "com.calralia.drive.business.session")

class CarrierAccountInfo : AccountInfo("com.calralia.drive.carrier", "Drive", "com.calralia.drive.carrier.session")

class TelecomAccountInfo : AccountInfo("com.calralia.drive.telecom", "Drive", "com.calralia.drive.telecom.session")

class HostingAccountInfo : AccountInfo("com.calralia.drive.hosting", "Drive", "com.calralia.drive.hosting.session")
