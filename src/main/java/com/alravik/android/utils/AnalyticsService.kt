package com.alravik.android.utils

import com.alravik.android.content.IAnalyticsService

/**
 * The app's analytics service; the crossword module calls none of it.
 */
class AnalyticsService : IAnalyticsService
