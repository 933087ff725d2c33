/*
 * Each test builds its subject directly, with no app, screen or server: a MonitoringLogger writing
 * into a temporary folder, a CommandsData with two listeners, and nano protobuf purchase messages
 * written to bytes and parsed back. The checks are on exact file text, on the lists of change ids
 * each listener receives, and on which fields survive the round trip.
 */
package com.gardebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardebex.data.MMCommand;
import com.gardebex.data.MMCommandStatus;
import com.gardebex.datamodel.CommandsData;

import draravex.proto.dispatch.market.MarketService;

import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs with no screen: the error log, data notifications and the purchase server's messages. */
public class NoScreenJobsTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards, so the log files start absent.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void errorLogAndCrashInfoGetTheirLines() throws Exception {
        File log = new File(folder.getRoot(), "logDispatcher");
        // The crash file sits in a crash_info directory beside the log, under the same file name.
        File crash = new File(folder.getRoot(), "crash_info/logDispatcher");
        MonitoringLogger logger = new MonitoringLogger(log.getPath());

        logger.logError("first");
        logger.logError("second");
        // Each message is written with an "ERROR: " prefix and a newline, and later calls append
        // to the file.
        assertEquals("ERROR: first\nERROR: second\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));

        // Log mode is off: an exception is not written, a plain Error goes to crash_info.
        logger.logError(new RuntimeException("not written"));
        logger.logError(new Error("written"));
        String crashText = new String(Files.readAllBytes(crash.toPath()), StandardCharsets.UTF_8);
        // The throwable's class name is followed directly by "EXCEPTION in ", with no space
        // between them.
        assertTrue(crashText.contains("java.lang.ErrorEXCEPTION in "));
        assertTrue(crashText.contains("(): written\n   "));
        assertFalse(crashText.contains("not written"));
        // Neither throwable adds anything to the plain log file.
        assertEquals("ERROR: first\nERROR: second\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void lockedUpdatesReachEveryListenerOnceBatched() {
        CommandsData data = new CommandsData();
        List<List<Integer>> first = new ArrayList<>();
        List<List<Integer>> second = new ArrayList<>();
        data.register(first::add);
        data.register(second::add);

        data.lockUpdate();
        // Locks nest: after the first unlock one is still held, which is why first is still empty
        // at the check below.
        data.lockUpdate();
        data.updateCommands("v", Collections.singletonList(new MMCommand("v", "a", "A", null)));
        data.updateCommands("v", Arrays.asList(new MMCommand("v", "a", "A", null), new MMCommand("v", "b", "B", null)));
        MMCommandStatus status = new MMCommandStatus();
        status.setCommandId("a");
        status.setStatusCode(1);
        status.setDescription("");
        data.updateCommandsStatus("v", new ArrayList<>(Collections.singletonList(status)));
        data.unlockUpdate();
        assertTrue(first.isEmpty());
        data.unlockUpdate();

        // After the last unlock each listener is called once, with the ids of the two kinds of
        // change made, each listed once even though the commands were updated twice.
        List<List<Integer>> once = Collections.singletonList(Arrays.asList(0, 1));
        assertEquals(once, first);
        assertEquals(once, second);
    }

    @Test
    public void marketMessagesComeBackWithTheirRules() throws Exception {
        MarketService.Purchase purchase = new MarketService.Purchase().setMarketTx("tx-1").setMarket(MarketService.PAYPRO);
        purchase.prolongation = new MarketService.Prolongation().setId("p-1");
        // Writes the purchase, with its nested prolongation message, to bytes and parses it back
        // into a new object.
        MarketService.Purchase read = MarketService.Purchase.parseFrom(MessageNano.toByteArray(purchase));
        assertEquals("tx-1", read.getMarketTx());
        assertEquals(MarketService.PAYPRO, read.getMarket());
        assertEquals("p-1", read.prolongation.getId());

        // A market outside 0..2 is written but not read back; an unset string is not written, an empty one is.
        read = MarketService.Purchase.parseFrom(MessageNano.toByteArray(new MarketService.Purchase().setMarket(7)));
        assertFalse(read.hasMarket());
        assertFalse(read.hasMarketTx());
        assertTrue(MarketService.Purchase.parseFrom(MessageNano.toByteArray(new MarketService.Purchase().setMarketTx(""))).hasMarketTx());

        MarketService.PostProlongationOptions options = new MarketService.PostProlongationOptions().setLanguageId("en");
        // 9 lies outside the known markets, so it is dropped from the repeated field on reading,
        // while the other values keep their order.
        options.markets = new int[]{MarketService.GOOGLE_PLAY, 9, MarketService.UNSPECIFIED};
        MarketService.PostProlongationOptions readOptions = MarketService.PostProlongationOptions.parseFrom(MessageNano.toByteArray(options));
        assertEquals("en", readOptions.getLanguageId());
        assertArrayEquals(new int[]{MarketService.GOOGLE_PLAY, MarketService.UNSPECIFIED}, readOptions.markets);
    }
}
