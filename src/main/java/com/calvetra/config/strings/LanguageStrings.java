package com.calvetra.config.strings;

import java.util.HashMap;
import java.util.Map;

/**
 * A mapping from string resources to a multi-language dictionary of strings.
 *
 * Example:
 * {
 *   "welcome_text": {
 *     "en": "Welcome!",
 *     "fr": "Bienvenue!",
 *     "es": "¡Bienvenido!"
 *   }
 * }
 */
public class LanguageStrings extends HashMap<String, Map<String, Object>> { }
