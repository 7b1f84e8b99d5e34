/*
 * Declares an empty event type that carries no data, only its own type.
 */
package com.garbera.mq.event.score;

public class ScoreDialogEvent {

}
