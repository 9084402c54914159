package config

/** Profile settings read from the remote config (implemented by app.remoteconfig.FirebaseProfileSettings). */
interface ProfileSettings {
    val isHistoryPhotoUploadEnabled: Boolean
    val isInboxEnabled: Boolean
    val regexNameFields: String
    val userMessageTitle: String
    val userMessageTitleAlias: String
}
