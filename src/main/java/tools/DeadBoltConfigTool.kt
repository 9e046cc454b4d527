package tools

/**
 * The deadbolt configuration tool the lock screens are given, a new one on every inject. Its
 * callers only construct and hold it.
 */
class DeadBoltConfigTool
