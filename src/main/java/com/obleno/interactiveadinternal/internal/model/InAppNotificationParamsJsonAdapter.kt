/*
 * Converts InAppNotificationParams to and from JSON with Moshi, passing each nested object, the
 * button list and the primitive fields to adapters obtained from the Moshi instance given to the
 * constructor. fromJson reads keys in any order, matches them against options by index and skips
 * unknown ones. It records in a bit mask which defaulted parameters were present. That mask
 * decides between calling the primary constructor directly and reflectively calling Kotlin's
 * synthetic defaults constructor, which is looked up on first use and then cached. toJson writes
 * all eight keys in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppNotificationParamsJsonAdapter(moshi: Moshi) : JsonAdapter<InAppNotificationParams>() {

  @Volatile
  private var constructorRef: Constructor<InAppNotificationParams>? = null
  /**
   * selectName returns the position of the matched key in this list, so this order must match the
   * when branches in fromJson; the JSON key "text" fills the inAppText parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("layout",
      "title",
      "media",
      "text",
      "buttons",
      "extendableTimeInMillis",
      "initialInactivityTimeInMillis",
      "vibrate")
  private val layoutAdapter: JsonAdapter<InAppLayout> = moshi.adapter<InAppLayout>(InAppLayout::class.java, emptySet<Annotation>(), "layout")
  private val titleAdapter: JsonAdapter<InAppTitle> = moshi.adapter<InAppTitle>(InAppTitle::class.java, emptySet<Annotation>(), "title")
  private val mediaAdapter: JsonAdapter<InAppMedia> = moshi.adapter<InAppMedia>(InAppMedia::class.java, emptySet<Annotation>(), "media")
  private val inAppTextAdapter: JsonAdapter<InAppText> = moshi.adapter<InAppText>(InAppText::class.java, emptySet<Annotation>(), "inAppText")
  private val buttonsAdapter: JsonAdapter<List<InAppButton>> = moshi.adapter<List<InAppButton>>(Types.newParameterizedType(List::class.java, InAppButton::class.java), emptySet<Annotation>(), "buttons")
  /**
   * One primitive long adapter serves both extendableTimeInMillis and
   * initialInactivityTimeInMillis.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet<Annotation>(), "extendableTimeInMillis")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet<Annotation>(), "vibrate")

  override fun toString(): String = "GeneratedJsonAdapter(InAppNotificationParams)"

  override fun fromJson(reader: JsonReader): InAppNotificationParams {
    var layout: InAppLayout? = null
    var title: InAppTitle? = null
    var media: InAppMedia? = null
    var text: InAppText? = null
    var buttons: List<InAppButton>? = null
    var extendableTimeInMillis: Long = 0
    var initialInactivityTimeInMillis: Long = 0
    var vibrate: Boolean = false
    // All bits start set, and each defaulted parameter that appears clears its own bit, from bit 0
    // for layout to bit 7 for vibrate; a bit still set tells the synthetic constructor to use that
    // parameter's default. Bit 4 belongs to buttons and is never cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for layout throws, while an absent layout leaves bit 0 set so
          // the default is used.
          layout = layoutAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("layout", "layout", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // title, media and text accept an explicit null, which still clears the bit and so
          // replaces the default with null.
          title = titleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          media = mediaAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          text = inAppTextAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // buttons clears no bit: a null value throws here, and an absent key throws
          // missingProperty when the object is built in either branch.
          buttons = buttonsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("buttons", "buttons", reader)
        }
        5 -> {
          extendableTimeInMillis = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("extendableTimeInMillis", "extendableTimeInMillis", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          initialInactivityTimeInMillis = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          vibrate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vibrate", "vibrate", reader)
          mask = mask and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff10 has bits 0 to 3 and 5 to 7 clear and bit 4 set, which happens only when all seven
    // defaulted keys were read. For example, {"layout": …, "buttons": []} alone leaves mask
    // 0xfffffffe, so the reflective branch runs and the other six parameters take their defaults.
    if (mask == 0xffffff10.toInt()) {
      // All parameters with reflection defaults are assigned, so invoke the primary constructor
      return InAppNotificationParams(
          layout = layout!!,
          title = title,
          media = media,
          inAppText = text,
          buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
          extendableTimeInMillis = extendableTimeInMillis,
          initialInactivityTimeInMillis = initialInactivityTimeInMillis,
          vibrate = vibrate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InAppNotificationParams> = this.constructorRef ?:
          (InAppNotificationParams::class.java.getDeclaredConstructor(InAppLayout::class.java,
              InAppTitle::class.java, InAppMedia::class.java, InAppText::class.java, List::class.java,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the
      // DefaultConstructorMarker; placeholder values such as 0, false or null are replaced
      // wherever the mask bit is still set.
      return localConstructor.newInstance(
          layout,
          title,
          media,
          text,
              buttons ?: throw Util.missingProperty("buttons", "buttons",
              reader),
          extendableTimeInMillis,
          initialInactivityTimeInMillis,
          vibrate,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: InAppNotificationParams?) {
    // A null value throws instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as options, with inAppText under "text", so the output
    // reads back through fromJson.
    writer.beginObject()
    writer.name("layout")
    layoutAdapter.toJson(writer, value.layout)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("media")
    mediaAdapter.toJson(writer, value.media)
    writer.name("text")
    inAppTextAdapter.toJson(writer, value.inAppText)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value.buttons)
    writer.name("extendableTimeInMillis")
    longAdapter.toJson(writer, value.extendableTimeInMillis)
    writer.name("initialInactivityTimeInMillis")
    longAdapter.toJson(writer, value.initialInactivityTimeInMillis)
    writer.name("vibrate")
    booleanAdapter.toJson(writer, value.vibrate)
    writer.endObject()
  }
}
