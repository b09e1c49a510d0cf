/*
 * Turns an XML string of dict entries into a list of LiveDialogue objects in one pull-parser pass.
 * An opening dict starts a fresh dialogue. Text inside a key tag sets currentKey, and the text or
 * true/false elements that follow are stored in the field that key names. A closing dict appends
 * the dialogue to the result. All of this state lives in locals, so each call starts over.
 */
package com.fenteno.carrotweather.core.util

import com.fenteno.carrotweather.models.LiveDialogue
import java.io.IOException
import java.io.StringReader
import javax.inject.Inject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class XmlParser @Inject constructor() {

    //parses xml between <dict> tags in a file
    fun parseDialogueXml(string: String): List<LiveDialogue> {
        // Any XmlPullParserException or IOException lands in the catches below. They print the
        // stack trace and return an empty list, so dialogues already collected are dropped.
        try {
            val xmlPullParserFactory = XmlPullParserFactory.newInstance()
            // With namespace awareness on, name returns the local tag name without a prefix, which
            // is what the comparisons below match.
            xmlPullParserFactory.isNamespaceAware = true
            val xmlPullParser = xmlPullParserFactory.newPullParser()

            val dialogues = mutableListOf<LiveDialogue>()
            // This placeholder is used until the first opening dict replaces it.
            var dialogue = LiveDialogue()
            // currentKey is not cleared when a dict opens or closes, so it carries over until the
            // next key text replaces it.
            var currentKey = ""
            // This is true only between an opening and a closing key tag, so only key text changes
            // currentKey.
            var includeTag = false

            xmlPullParser.setInput(StringReader(string))
            // Returns the type of the current event (START_TAG, END_TAG, TEXT, etc.)
            var eventType = xmlPullParser.eventType
            // Iterate over file until end is reached
            while (eventType != XmlPullParser.END_DOCUMENT) {

                when (eventType) {
                    // If it's a starting tag, find the tag name
                    XmlPullParser.START_TAG -> when {
                        // dict and key are checked before currentKey, so these tags are handled by
                        // name even while a boolean key is current.
                        xmlPullParser.name == "dict" -> {
                            dialogue = LiveDialogue()
                        }

                        xmlPullParser.name == "key" -> {
                            includeTag = true
                        }

                        // Boolean values are empty elements such as <true/>, so the value comes
                        // from the tag name. Any other tag name leaves the flag unchanged.
                        currentKey == "isHoliday" -> {
                            xmlPullParser.let { parser ->
                                when {
                                    parser.name == "true" -> dialogue.isHoliday = true
                                    parser.name == "false" -> dialogue.isHoliday = false
                                }
                            }
                        }

                        currentKey == "isPolitical" -> {
                            xmlPullParser.let { parser ->
                                when {
                                    parser.name == "true" -> dialogue.isPolitical = true
                                    parser.name == "false" -> dialogue.isPolitical = false
                                }
                            }
                        }

                        currentKey == "isAppleOnly" -> {
                            xmlPullParser.let { parser ->
                                when {
                                    parser.name == "true" -> dialogue.isAppleOnly = true
                                    parser.name == "false" -> dialogue.isAppleOnly = false
                                }
                            }
                        }
                    }
                    // A closing dict finishes the current dialogue, a closing key ends key text
                    XmlPullParser.END_TAG -> {
                        when {
                            xmlPullParser.name == "dict" -> {
                                // A dialogue is kept only when its dict closes. The next opening
                                // dict makes a new object, so entries already added are not
                                // altered.
                                dialogues.add(dialogue)
                            }
                            xmlPullParser.name == "key" -> {
                                includeTag = false
                            }
                        }
                    }
                    XmlPullParser.TEXT -> {

                        // Text inside a <key> tag names the following value
                        if (includeTag) {
                            // The same text event still runs the when below, so the key's own text
                            // also reaches the value branches. That is why they filter the text.
                            currentKey = xmlPullParser.text
                        }

                        //checks for current key and adds to dialogue
                        when {
                            currentKey == "text" -> {
                                // Trimmed text of two or fewer characters is skipped, so
                                // whitespace between tags such as "\n    " never overwrites a
                                // stored value.
                                if (xmlPullParser.text.trim().length > 2) {
                                    dialogue.text = xmlPullParser.text
                                }
                            }

                            currentKey == "profanityText" -> {
                                if (xmlPullParser.text.trim().length > 2) {
                                    dialogue.profanityText = xmlPullParser.text
                                }
                            }

                            currentKey == "conservativeText" -> {
                                if (xmlPullParser.text.trim().length > 2) {
                                    dialogue.conservativeText = xmlPullParser.text
                                }
                            }

                            currentKey == "startDate" -> {
                                // The key's own text, startDate, contains "ate" and is skipped
                                // here, so only the value text that follows reaches stringToDate.
                                if (!xmlPullParser.text.contains("ate")) {
                                    if (xmlPullParser.text.trim().length > 2) {
                                        dialogue.startDate =
                                            stringToDate(xmlPullParser.text).time
                                    }
                                }
                            }

                            currentKey == "expirationDate" -> {
                                // The same filter applies here, since expirationDate itself
                                // contains "ate".
                                if (!xmlPullParser.text.contains("ate")) {
                                    if (xmlPullParser.text.trim().length > 2) {
                                        dialogue.expirationDate =
                                            stringToDate(xmlPullParser.text).time
                                    }
                                }
                            }
                        }

                    }
                }
                // next() also reports whitespace between tags as TEXT events, which the length
                // checks above ignore.
                eventType = xmlPullParser.next()
            }

            return dialogues
        } catch (xmlPullParserException: XmlPullParserException) {
            xmlPullParserException.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
        return emptyList()
    }
}
