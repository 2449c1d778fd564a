package com.melberen.common.utils

/**
 * Marks the fragment-side contracts of the common library (e.g. back-press handling).
 */
interface FragmentContract
