/*
 * Pins the two parsing rules of the migration module: how a script's text splits into statements,
 * and how a file name yields a module and version.
 */
package io.wellazo.dal.dsm.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.dal.dsm.config.model.DsmCommand;
import io.wellazo.dal.dsm.config.model.DsmConfig;
import io.wellazo.dal.dsm.config.model.SQLFile;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;

public class ScriptRulesTest {

    @Test
    void splitsScriptIntoStatements() {
        // Lines starting with -- or // and blank lines are dropped. Each kept line is trimmed and
        // followed by one space, and a statement ends at its semicolon, which is removed. The
        // final select 1, which has no semicolon, produces no command.
        String script = "-- comment\n// other comment\ncreate table t (\n  id int\n);\n\ninsert into t values (1);\nselect 1";
        List<DsmCommand> commands = new DsmConfigParser().parseCommands(new ByteArrayResource(script.getBytes()));

        assertEquals(2, commands.size());
        assertEquals("create table t ( id int ) ", commands.get(0).getCmd());
        assertEquals("insert into t values (1) ", commands.get(1).getCmd());
    }

    @Test
    void scriptNamesAreModuleUnderscoreVersion() {
        SQLFile sqlFile = SQLFileParser.parseSQLFile(new FileSystemResource("user_1.0.1.sql"));
        assertEquals("user", sqlFile.getModule());
        assertEquals("1.0.1", sqlFile.getModuleVersion());
        // The parser returns null rather than throwing for a name with no underscore or with a
        // second one.
        assertNull(SQLFileParser.parseSQLFile(new FileSystemResource("user.sql")));
        assertNull(SQLFileParser.parseSQLFile(new FileSystemResource("user_role_1.0.1.sql")));

        // The same malformed names given to DsmConfig.newVersion throw ApplicationException
        // instead of being skipped.
        assertThrows(ApplicationException.class, () -> new DsmConfig().newVersion("1.0.0", new String[]{"user"}));
        assertThrows(ApplicationException.class, () -> new DsmConfig().newVersion("1.0.0", new String[]{"user_role_1.0.1"}));
    }
}
