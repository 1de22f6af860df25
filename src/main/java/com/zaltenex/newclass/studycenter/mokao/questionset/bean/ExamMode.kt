package com.zaltenex.newclass.studycenter.mokao.questionset.bean

/**
 * A paper's answering mode, as a paper details screen hands it to its listener's mode callback.
 */
class ExamMode
