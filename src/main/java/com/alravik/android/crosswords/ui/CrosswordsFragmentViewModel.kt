package com.alravik.android.crosswords.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The view model Hilt keys for CrosswordsFragment; it holds no state of its own.
 */
@HiltViewModel
class CrosswordsFragmentViewModel @Inject constructor() : ViewModel()
