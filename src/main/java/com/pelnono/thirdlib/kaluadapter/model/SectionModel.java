package com.pelnono.thirdlib.kaluadapter.model;

/**
 * An entry of a sectioned list: either a section title or a cell.
 */
public interface SectionModel {
    boolean isSection();

    String getSection();
}
