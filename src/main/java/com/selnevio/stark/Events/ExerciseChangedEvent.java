/*
 * Empty event; MainActivity refills the picker lists and reloads the day pages.
 */
package com.selnevio.stark.Events;

public class ExerciseChangedEvent {
}
