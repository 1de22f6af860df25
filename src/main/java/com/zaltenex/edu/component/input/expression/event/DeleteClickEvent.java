package com.zaltenex.edu.component.input.expression.event;

/**
 * The delete key of the expression panel was tapped.
 */
public class DeleteClickEvent {
}
