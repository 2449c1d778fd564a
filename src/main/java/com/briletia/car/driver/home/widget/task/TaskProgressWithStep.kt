/*
 * Draws a task's staged progress as a step bar showing at most four stages, with a pointer bubble
 * of highlighted text above it. updateStepProgress, reached directly or through bindTask, pads the
 * rules with boundary entries in convertStepList and picks a window around the current stage. It
 * then builds StepItems through createStepArray and pickStepColor, hands them and a fill fraction
 * to the StepProgressView, and lets setProgressInfo fill the AnglePopView. onLayout reads the
 * bar's progress to place the bubble and its angle over the fill point, and onMeasure sets the
 * height to both children stacked.
 */
package com.briletia.car.driver.home.widget.task

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.MarginLayoutParamsCompat

import app.storage.DensityUtils
import app.storage.Logger
import app.storage.ResourceUtils

import com.melberen.common.utils.warn
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.entity.task.DriverTaskEntity
import com.briletia.car.driver.home.entity.task.TaskProgressEntity
import com.briletia.car.driver.home.entity.task.TaskRulesEntity

class TaskProgressWithStep: LinearLayout {

    companion object {
        val TAG = "TaskProgressWithStep"
    }

    /**
     * Only pickStepColor reads these: the current step gets activeColor, every other step
     * inactiveColor.
     */
    private var inactiveColor: Int = ResourceUtils.getColor(R.color.color_A5A7AD)
    private var activeColor: Int = ResourceUtils.getColor(R.color.color_4A4E5B)
    /**
     * Both child views stay null in the layout editor because the constructor skips inflation
     * there, so every use below goes through ?.
     */
    private var progressView: StepProgressView? = null
    private var popView: AnglePopView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        if(!isInEditMode) {
            orientation = VERTICAL
            inflate(context, R.layout.view_task_progrss_with_step, this)
            progressView = findViewById(R.id.progress)
            popView = findViewById(R.id.pop_view)
            // This bottom padding is part of the height that onMeasure sets.
            setPadding(0, 0, 0, DensityUtils.dp2px(context, 12f))
        }
    }

    /**
     * Does nothing when preContent is null. Without sufContent the text is preContent alone;
     * otherwise it is preContent, a comma, then sufContent. The reward value and the indicator
     * value are then given 24dp, bold and orange spans, and the result goes into the bubble.
     */
    private fun setProgressInfo(taskProgressInfo: TaskProgressEntity?) {
        val color1 = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8533))
        val color2 = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8533))
        var sp: SpannableString? = null

        taskProgressInfo?.preContent?.let {
            if (taskProgressInfo?.sufContent == null || taskProgressInfo.sufContent.isNullOrEmpty()) {
                sp = SpannableString(it)
                // Only the first occurrence of the value's string form is found, so an equal
                // number earlier in the text gets the styling instead.
                val preStart = it.indexOf(taskProgressInfo?.indicatorsValue.toString())
                if (preStart > -1) {
                    val preEnd = preStart + taskProgressInfo?.indicatorsValue.toString().length
                    sp?.setSpan(
                        AbsoluteSizeSpan(24, true),
                        preStart,
                        preEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    sp?.setSpan(color1, preStart, preEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                sp = SpannableString("${taskProgressInfo?.preContent}," + taskProgressInfo?.sufContent)
                if (taskProgressInfo?.rewardValue != null) {
                    var index = taskProgressInfo.sufContent?.indexOf(
                        taskProgressInfo.rewardValue!!
                    ) ?: -1
                    if (index > -1) {
                        // rewardValue was searched for in sufContent only, so the preContent
                        // length plus one for the comma moves it into the joined text: with "Done
                        // 5,earn 20" and reward "20", index 5 becomes start 12 and end 14.
                        val start = index + it.length + 1
                        val end = index + taskProgressInfo.rewardValue!!.length + it.length + 1
                        sp?.setSpan(
                            AbsoluteSizeSpan(24, true),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        sp!!.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        sp!!.setSpan(color1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // Runs for both text forms and searches the whole text, so in the prefix-only form the
            // indicator gets a second size span and colour on top of the ones set above.
            taskProgressInfo?.indicatorsValue?.let {
                val desStart = sp?.indexOf(it.toString()) ?: -1
                if (desStart > -1) {
                    val desEnd = desStart + it.toString().length
                    sp?.setSpan(
                        AbsoluteSizeSpan(24, true),
                        desStart,
                        desEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    sp!!.setSpan(
                        StyleSpan(Typeface.BOLD),
                        desStart,
                        desEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    sp!!.setSpan(color2, desStart, desEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            popView?.setText(sp)
        }
    }

    /**
     * Puts a start entry with value 0f before the rules and, when the task has no top limit, an
     * end entry with Float.MAX_VALUE after them. Index 0 of the result is therefore the start, not
     * the first rule. With null rules only the start entry comes back.
     */
    fun convertStepList(
        taskRulesInfo: List<TaskRulesEntity>?,
        isLimit: Boolean
    ): List<TaskRulesEntity> {
        val stepList = mutableListOf<TaskRulesEntity>()
        stepList.add(
            TaskRulesEntity(
                "",
                "",
                null, 0f
            )
        )
        taskRulesInfo?.let {
            stepList.addAll(it)
            if (!isLimit) {
                stepList.add(
                    TaskRulesEntity(
                        "", "",
                        null, Float.MAX_VALUE
                    )
                )
            }
        }
        return stepList
    }

    /**
     * Lists with more than four entries are cut to startIndex..endIndex inclusive, with both ends
     * clamped to the list. Shorter lists are shown whole and the indices are used only for
     * colouring.
     */
    fun createStepArray(
        taskRulesInfo: List<TaskRulesEntity>?,
        startIndex: Int,
        endIndex: Int,
        curIndex: Int
    ): Array<StepProgressView.StepItem> {
        if (taskRulesInfo.isNullOrEmpty()) return emptyArray()
        if (taskRulesInfo.size > 4) {
            Logger.debug(TAG, "startIndex $startIndex endIndex $endIndex")
            val stepList = taskRulesInfo.subList(
                if (startIndex < 0) 0 else startIndex,
                if (endIndex >= taskRulesInfo.size) taskRulesInfo.size else endIndex + 1
            )
            return Array<StepProgressView.StepItem>(stepList.size) {
                // Positions are spread evenly from 0 to 1: four items sit at 0, 1/3, 2/3 and 1.
                val stepItem = StepProgressView.StepItem(it * (1.0f / (stepList.size - 1)))
                stepItem.title = stepList[it].rulesTitle
                stepItem.subTitle = stepList[it].rulesSubTitle
                // Adding startIndex turns the window position back into an index of the full list,
                // so that it can be compared with curIndex.
                stepItem.color = pickStepColor(startIndex, curIndex, it + startIndex)
                // The padding entries from convertStepList are marked as endpoints by their value.
                // A real rule whose value is 0f is marked too.
                stepItem.isEndpoint = stepList[it].rulesTitleValue == 0f
                        || stepList[it].rulesTitleValue == Float.MAX_VALUE
                return@Array stepItem
            }

        } else {
            return Array<StepProgressView.StepItem>(taskRulesInfo.size) {
                val stepItem = StepProgressView.StepItem(it * (1.0f / (taskRulesInfo.size - 1)))
                stepItem.title = taskRulesInfo[it].rulesTitle
                stepItem.subTitle = taskRulesInfo[it].rulesSubTitle
                stepItem.color = pickStepColor(startIndex, curIndex, it)
                stepItem.isEndpoint = taskRulesInfo[it].rulesTitleValue == 0f
                        || taskRulesInfo[it].rulesTitleValue == Float.MAX_VALUE
                return@Array stepItem
            }
        }
    }

    fun refreshLayout() {
        popView?.requestLayout()
        progressView?.requestLayout()
    }

    fun bindTask(driverTaskEntity: DriverTaskEntity) {
        updateStepProgress(
                driverTaskEntity.taskProgressInfo,
                driverTaskEntity.taskRulesInfo,
                driverTaskEntity.isTaskTopLimit
        )
    }

    fun updateStepProgress(
            taskProgressInfo: TaskProgressEntity?,
            taskRulesInfo: List<TaskRulesEntity>?,
            isTaskTopLimit: Boolean
    ) {
        if (taskRulesInfo.isNullOrEmpty()) {
            warn(TAG, "task step count = 0")
            return
        }
        // currentStage is used as an index into the padded list, so stage 0 is the start entry.
        val currentRuleIndex = taskProgressInfo?.currentStage ?: 0
        val indicatorsValue = taskProgressInfo?.indicatorsValue ?: 0f
        //staged
        val stepList = convertStepList(taskRulesInfo, isTaskTopLimit)
        Logger.debug(TAG, "convertStepList size: ${stepList.size}")
        // window of four steps around the current stage
        val showStartIndex = if (currentRuleIndex <= 0 || stepList.size <= 3) 0 else
            if (currentRuleIndex >= stepList.size - 1 - 1) stepList.size - 1 - 3 else currentRuleIndex - 1
        val showEndIndex = if (currentRuleIndex <= 0 && stepList.size > 3) 3
        else if (currentRuleIndex + 1 >= stepList.size - 1) stepList.size - 1 else currentRuleIndex + 2
        val showStepList = createStepArray(
            stepList,
            showStartIndex,
            showEndIndex,
            currentRuleIndex
        )
        Logger.debug(TAG, "showStepList size: ${showStepList.size} }")
        if (showStepList.isNotEmpty()) {
            Logger.debug(
                TAG,
                showStepList[0].title + "  " + showStepList[showStepList.size - 1].title
            )
        }
        progressView?.setStepArray(showStepList)
        //progress
        val preStepProgress = 1.0f / (showStepList.size - 1)
        // The fill inside the current segment is (indicator minus this step's value) divided by
        // the gap to the next value. For the last two entries of an open-ended task it is a fixed
        // third when the indicator is above the step's value and 0 otherwise, because the end
        // entry's value is Float.MAX_VALUE.
        val curStepProgress =
            if (currentRuleIndex >= stepList.size - 2 && !isTaskTopLimit && indicatorsValue > stepList[currentRuleIndex].rulesTitleValue) {
                0.33333334f
            } else if (currentRuleIndex >= stepList.size - 2 && !isTaskTopLimit || currentRuleIndex >= stepList.size - 1) {
                0.0f
            } else {
                (indicatorsValue.toFloat() - stepList[currentRuleIndex].rulesTitleValue) / (stepList[currentRuleIndex + 1].rulesTitleValue - stepList[currentRuleIndex].rulesTitleValue)
            }
        // Rules 100, 200, 300 with a limit give 0, 100, 200, 300. At stage 1 with indicator 150
        // the window starts at 0, so 1/3 * 1 + 1/3 * 0.5 = 0.5.
        val curProgress =
            preStepProgress * (currentRuleIndex - showStartIndex) + preStepProgress * curStepProgress
        Logger.debug(
            TAG,
            "curProgress:$curProgress preStepProgress:$preStepProgress  curStepProgress:$curStepProgress"
        )
        progressView?.setStartProgress(preStepProgress)
        progressView?.setProgress(curProgress)
        Logger.debug(
            TAG,
            "progressView width:" + progressView?.width + " this width" + this.width
        )
        //pop view
        setProgressInfo(taskProgressInfo)
    }

    /**
     * The current index is coloured active, except when both the window and the stage are at 0.
     * Then position 1, the first real rule, is active and the start entry is not.
     */
    fun pickStepColor(startIndex: Int, curIndex: Int, position: Int): Int {
        return if (startIndex == 0 && curIndex == startIndex && position == 0)
            inactiveColor
        else if (startIndex == 0 && curIndex == startIndex && position == 1)
            activeColor
        else if (curIndex == position) activeColor else inactiveColor
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        popView?.apply {
            progressView?.let {
                // The bubble is centred on the fill point, shifted by the bar's start margin. With
                // bar width 300, progress 0.5, bubble width 100 and margin 16, offsetX is 116 and
                // the angle sits at 166.
                var offsetX = it.measuredWidth * it.progress - this.measuredWidth / 2f
                offsetX += if (progressView!!.layoutParams is MarginLayoutParams)
                    MarginLayoutParamsCompat.getMarginStart(progressView!!.layoutParams as MarginLayoutParams) else 0
                setAnglePos(this.measuredWidth / 2 + offsetX)
                // Keeps the bubble inside this view by pinning it to the left edge or the right
                // edge, while the angle still points at the fill point.
                this.x = if (offsetX > 0) {
                    if (this.measuredWidth + offsetX > this@TaskProgressWithStep.measuredWidth)
                        (this@TaskProgressWithStep.width - this.measuredWidth).toFloat()
                    else offsetX
                } else 0f
                Logger.debug(
                    TAG,
                    "progressView width:" + it.measuredWidth + " this width" + this@TaskProgressWithStep.measuredWidth + "  pop width:" + this.measuredWidth + " pop x = " + this.x + " pop anglePos " + this.getAnglePos() + " offsetX:" + offsetX
                )
            }
        }
        super.onLayout(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger.debug(TAG, " popheight=${popView?.measuredHeight} progressHeight=${progressView?.measuredHeight} height=${measuredHeight}")
        val topMargin = (progressView?.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        // The height is set to the bar, its top margin, the bubble and the padding stacked,
        // replacing what the LinearLayout measured.
        setMeasuredDimension(
            measuredWidth,
            (progressView?.measuredHeight ?: 0) + topMargin + (popView?.measuredHeight ?: 0) + paddingBottom + paddingTop
        )
    }
}
