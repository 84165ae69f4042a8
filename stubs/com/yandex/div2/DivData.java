/*
 * Stand-in for DivKit's layout data type (com.yandex.div2.DivData), which no registry here serves.
 * The app only names the type: it holds or compares references to it and reads no member.
 */
package com.yandex.div2;

/**
 * Empty here, unlike DivKit's DivData, which carries a log id and states.
 */
public class DivData {
}
