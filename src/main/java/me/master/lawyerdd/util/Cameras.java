package me.master.lawyerdd.util;

/**
 * @description Camera
 */

public class Cameras {
}
