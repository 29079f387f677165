package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's SearchResult (not served by any registry here): the outcome of
 * a map search; error is NO_ERROR when it found something.
 */
public class SearchResult {

    /** Whether a search found something; the stand-in's searches find nothing. */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error;
}
