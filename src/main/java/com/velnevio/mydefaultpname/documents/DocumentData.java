package com.velnevio.mydefaultpname.documents;

/**
 * A document of the event.
 */
public class DocumentData {
}
