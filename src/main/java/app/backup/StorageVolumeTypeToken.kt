package app.backup

import com.fenvaro.soundrecorder2.model.StorageVolumeModel
import com.google.gson.reflect.TypeToken

/**
 * 为 [StorageVolumeModel] 提供类型安全的 [TypeToken] 封装。
 */
internal class StorageVolumeTypeToken : TypeToken<StorageVolumeModel>()
