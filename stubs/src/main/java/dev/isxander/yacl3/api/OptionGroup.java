// Stand-in for YACL's option group, built like a category.
package dev.isxander.yacl3.api;

public class OptionGroup extends ConfigCategory {}
