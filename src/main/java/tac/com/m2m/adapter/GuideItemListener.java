/*
 * BaseGuideAdapter calls it from a program cell's click, passing that cell's program.
 */
package tac.com.m2m.adapter;

import tac.com.m2m.model.Program;

/**
 * Told when a program of the guide grid is tapped.
 */
public interface GuideItemListener {

    void onProgramClick(Program program);
}
