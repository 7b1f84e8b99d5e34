package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Stand-in for Xiaomi push's command result: the command ("register", "set-alias",
 * "unset-alias"...), its result code (0 is success) and its arguments.
 */
public class MiPushCommandMessage {
	final String command;
	final long resultCode;
	final List<String> commandArguments;

	MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
		this.command = command;
		this.resultCode = resultCode;
		this.commandArguments = commandArguments;
	}

	public String getCommand() {
		return command;
	}

	public long getResultCode() {
		return resultCode;
	}

	public List<String> getCommandArguments() {
		return commandArguments;
	}
}
