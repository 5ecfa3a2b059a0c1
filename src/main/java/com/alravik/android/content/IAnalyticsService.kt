package com.alravik.android.content

/**
 * The analytics service as the shared code sees it; the crossword module calls none of it.
 */
interface IAnalyticsService
