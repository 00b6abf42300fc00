/*
 * Game-server stand-in: the game server is another program, which hands the boss its players'
 * saving requests. This one starts the saving center as the boss's start would, then reads the
 * requests from standard input, one a line, tab-separated (empty fields allowed):
 *   passportId userName cardtype mianzhi cardno cardpass server channel orderID otherDesp os
 * For each it prints what PlatformSavingCenter.cardSaving returned. A saving that gave no id is
 * counted as bad, and a passport with ten bad savings is refused.
 */
package standin;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.PlatformSavingCenter;
import com.valretix.boss.platform.samsung.SamsungSavingManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class GameServer {

	public static void main(String[] args) throws Exception {
		new PlatformSavingCenter().initialize();
		new SamsungSavingManager().initialize();
		PlatformSavingCenter center = PlatformSavingCenter.getInstance();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			String[] f = line.split("\t", -1);
			if (f.length < 11) {
				System.out.println("error: " + f.length + " fields, 11 wanted: " + line);
				continue;
			}
			Passport passport = new Passport();
			int mianzhi;
			try {
				passport.setId(Long.parseLong(f[0]));
				mianzhi = Integer.parseInt(f[3]);
			} catch (NumberFormatException e) {
				System.out.println("error: passportId and mianzhi must be numbers: " + line);
				continue;
			}
			passport.setUserName(f[1]);
			if (center.isBadSavingPassport(passport.getId())) {
				System.out.println("refused: passport " + passport.getId() + " has " + center.getBadSavingCount(passport.getId()) + " bad savings");
				continue;
			}
			String id = center.cardSaving(passport, f[2], mianzhi, f[4], f[5], f[6], f[7], f[8], f[9], f[10]);
			if (id == null || id.length() == 0) {
				center.addBadSaving(passport.getId());
			}
			System.out.println(id);
		}
	}
}
