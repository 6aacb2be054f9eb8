package net.fenvaro.android.xmlparser.update

/** What an update check found: the package the app now lives under, if it moved. */
class UpdateResult(@JvmField val newPackageName: String?)
