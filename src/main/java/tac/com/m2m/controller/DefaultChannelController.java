/*
 * Adds nothing to BaseController; it only gives that behaviour its own type.
 */
package tac.com.m2m.controller;

public class DefaultChannelController extends BaseController {
}
