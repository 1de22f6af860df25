package com.zaltenex.newclass.studycenter.mokao.questionset.bean

/**
 * Parameters of the homework deadline dialog opened from a course lesson: the lesson's homework
 * fields, the goods and category it belongs to, and its question ids as the dialog's section ids.
 */
class DeadlineDialogBean : HomeworkLesson() {

    var secondCategoryId = 0

    var isFromCourse = false
}
