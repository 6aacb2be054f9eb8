/*
 * Captures List<MarkEntity> as a Gson type token, keeping the generic argument.
 */
package app.backup

import com.fenvaro.soundrecorder2.entity.MarkEntity
import com.google.gson.reflect.TypeToken

internal class MarkListTypeToken : TypeToken<List<MarkEntity>>()
