package com.briletia.lib.data.entity

import androidx.annotation.DrawableRes

/**
 * One entry of the recruit "mine" page's function list: its icon and its label (the label also
 * tells the page which action a tap runs).
 */
data class RecruitMineFuncEntity(@DrawableRes val icon: Int, val name: String)
