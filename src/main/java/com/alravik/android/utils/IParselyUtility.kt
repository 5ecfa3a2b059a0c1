package com.alravik.android.utils

/**
 * Parse.ly page tracking; the crossword module calls none of it.
 */
interface IParselyUtility
