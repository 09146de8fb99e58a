/*
 * Checks what enabling leaves behind: 28 commands each with an executor, 16 distinct listener
 * classes, counted by class so duplicates collapse, and a written config whose defaults include
 * these lines in this order.
 */
package peldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.event.Listener;
import org.junit.Test;

public class StartTest extends PluginTest {

	@Test
	public void enableRegistersCommandsAndListenersAndWritesTheDefaults() throws Exception {
		assertEquals(28, server.getCommands().size());
		for (Command command : server.getCommands()) {
			assertNotNull(command.getName(), command.getExecutor());
		}
		Set<Class<?>> listeners = new HashSet<Class<?>>();
		for (Listener listener : server.getPluginManager().getListeners()) listeners.add(listener.getClass());
		assertEquals(16, listeners.size());
		String config = new String(Files.readAllBytes(configFile().toPath()), "UTF-8");
		assertTrue(config, config.contains("clearlag_sec: 300\nstaffauth: 2\nantispam_cmd: 0\nfilterwords:\n- "));
	}
}
