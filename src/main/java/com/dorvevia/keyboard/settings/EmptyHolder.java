package com.dorvevia.keyboard.settings;

/**
 * EmptyHolder is a dummy class!
 */
class EmptyHolder {
}
