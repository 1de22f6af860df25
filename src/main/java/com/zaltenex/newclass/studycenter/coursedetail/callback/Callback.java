/*
 * Package-private single-method callback whose execute() takes no arguments and returns nothing.
 */
package com.zaltenex.newclass.studycenter.coursedetail.callback;

interface Callback {
    void execute();
}
