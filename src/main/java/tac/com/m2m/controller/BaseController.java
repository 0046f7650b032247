package tac.com.m2m.controller;

/**
 * Base of the controllers that a player screen keeps for its channel.
 */
public class BaseController {
}
